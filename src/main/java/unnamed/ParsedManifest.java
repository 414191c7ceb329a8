package unnamed;

/** What a DASH source reads from an MPD; times in milliseconds, -9223372036854775807 where unset. */
public final class ParsedManifest {
    public final String location;
    public final boolean dynamic;
    public final long availabilityStartTimeMs;
    public final long durationMs;
    public final long minUpdatePeriodMs;

    public ParsedManifest(String location, boolean dynamic, long availabilityStartTimeMs, long durationMs,
            long minUpdatePeriodMs) {
        this.location = location;
        this.dynamic = dynamic;
        this.availabilityStartTimeMs = availabilityStartTimeMs;
        this.durationMs = durationMs;
        this.minUpdatePeriodMs = minUpdatePeriodMs;
    }
}
