package unnamed;

/** Subtitle cues over time: the event times and the cues in force at a time. */
public interface CueTimeline {
    long getEventTime(int index);

    int getNextEventTimeIndex(long timeUs);

    java.util.List getCues(long timeUs);

    int getEventTimeCount();
}
