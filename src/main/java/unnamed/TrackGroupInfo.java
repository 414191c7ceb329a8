package unnamed;

/** A group of tracks that show the same content. */
public final class TrackGroupInfo {
}
