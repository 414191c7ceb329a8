package unnamed;

/** The offset of the NTP server's clock from elapsedRealtime, once a sync has set it. */
public final class NtpClock {
    public static final Object LOCK = new Object();
    public static boolean initialized;
    public static long elapsedRealtimeOffsetMs;
}
