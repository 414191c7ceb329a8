package unnamed;

/** The segments of a DASH representation. */
public interface SegmentIndex {
    long getDefaultLongA(long periodDurationUs, long nowUnixTimeUs);

    long getMinLongValue(long periodDurationUs, long nowUnixTimeUs);

    SegmentUri getSelf(long segmentNum);

    long getSecondLong(long segmentNum, long periodDurationUs);

    long getZeroLongPair(long timeUs, long periodDurationUs);

    long getZeroLongB(long periodDurationUs, long nowUnixTimeUs);

    long getZeroLong(long segmentNum);

    long getZeroLongC();

    long getOneLong(long periodDurationUs);

    boolean isEnabled();
}
