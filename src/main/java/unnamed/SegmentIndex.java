/*
 * Answers, for one representation, how many segments exist or are available at a wall-clock time,
 * where each starts and how long it lasts, and where it loads from; times are microseconds.
 */
package unnamed;

/** The segments of a DASH representation. */
public interface SegmentIndex {
    long getAvailableSegmentCount(long periodDurationUs, long nowUnixTimeUs);

    long getNextSegmentAvailableTimeUs(long periodDurationUs, long nowUnixTimeUs);

    SegmentUri getSegmentUrl(long segmentNum);

    long getDurationUs(long segmentNum, long periodDurationUs);

    long getSegmentNum(long timeUs, long periodDurationUs);

    long getFirstAvailableSegmentNum(long periodDurationUs, long nowUnixTimeUs);

    long getTimeUs(long segmentNum);

    long getFirstSegmentNum();

    long getSegmentCount(long periodDurationUs);

    boolean isExplicit();
}
