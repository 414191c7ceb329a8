package unnamed;

import android.os.SystemClock;

/** A DASH media source: works out its window from the manifest on the server's clock. */
public final class DashSource {
    public final ParsedManifest manifest;
    /** The server clock's offset from elapsedRealtime, or -9223372036854775807 to use the device's clock. */
    public long elapsedRealtimeOffsetMs = -9223372036854775807L;
    public long windowDurationMs;
    public long nextLoadRealtimeMs = -9223372036854775807L;

    public DashSource(ParsedManifest manifest) {
        this.manifest = manifest;
    }

    /** A live window reaches from the availability start to now; a refresh is due after the update period. */
    public void processManifest(boolean scheduleRefresh) {
        long nowUnixTimeMs = elapsedRealtimeOffsetMs == -9223372036854775807L ? System.currentTimeMillis()
                : SystemClock.elapsedRealtime() + elapsedRealtimeOffsetMs;
        windowDurationMs = manifest.dynamic ? nowUnixTimeMs - manifest.availabilityStartTimeMs : manifest.durationMs;
        if (scheduleRefresh && manifest.dynamic) {
            nextLoadRealtimeMs = SystemClock.elapsedRealtime() + Math.max(manifest.minUpdatePeriodMs, 0);
        }
    }
}
