/*
 * Throws at once on a null argument, a null entry part or a negative value, naming the offender in
 * the message.
 */
package unnamed;

/** Argument checks. */
public final class Checks {
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " == null");
        }
    }

    public static void checkEntryNotNull(String key, String value) {
        // The key is tested first, so an entry with both parts null reports the key.
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        } else if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    public static void checkNonnegative(String name, int value) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }
}
