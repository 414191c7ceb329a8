package unnamed;

/** Subtitle cues over time: the event times and the cues in force at a time. */
public interface CueTimeline {
    long getOffset(int index);

    int getSeekResult(long seekPositionUs);

    java.util.List getTracks(long timeUs);

    int getType();
}
