package unnamed;

/** A player's state: playback state, whether it plays when ready and is loading, position and buffered position. */
public final class StateInfo {
    public final int playbackState;
    public final boolean playWhenReady;
    public final boolean loading;
    public final int positionMs;
    public final int bufferedPositionMs;

    public StateInfo(int playbackState, boolean playWhenReady, boolean loading, int positionMs, int bufferedPositionMs) {
        this.playbackState = playbackState;
        this.playWhenReady = playWhenReady;
        this.loading = loading;
        this.positionMs = positionMs;
        this.bufferedPositionMs = bufferedPositionMs;
    }
}
