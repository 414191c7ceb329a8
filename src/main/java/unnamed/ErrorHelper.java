package unnamed;

/** Fails with a message and its cause. */
public final class ErrorHelper {
    public static void fail(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }
}
