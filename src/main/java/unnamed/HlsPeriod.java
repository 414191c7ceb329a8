package unnamed;

/** An HLS media period: prepared once each of its stream wrappers has finished track selection. */
public final class HlsPeriod {
    /** The player's side of the period. */
    public interface Callback {
        void onPrepared(HlsPeriod period);

        void onContinueLoadingRequested(HlsPeriod period);
    }

    public final Callback callback;
    public final StreamWrapper[] streamWrappers;
    public int pendingPrepareCount;
    public TrackGroupList trackGroups;

    public HlsPeriod(Callback callback, StreamWrapper... streamWrappers) {
        this.callback = callback;
        this.streamWrappers = streamWrappers;
        this.pendingPrepareCount = streamWrappers.length;
    }
}
