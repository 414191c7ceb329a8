package unnamed;

/** Loads one HLS stream; it is prepared once its track groups are known. */
public final class StreamWrapper implements LoadableSource {
    public TrackGroupList trackGroups;

    public void assertPrepared() {
        if (trackGroups == null) {
            throw new IllegalStateException("Stream wrapper is not prepared");
        }
    }
}
