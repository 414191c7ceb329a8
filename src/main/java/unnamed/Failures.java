package unnamed;

/** Reports a failed argument. */
public final class Failures {
    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }
}
