/*
 * Two nulls are equal; otherwise the first argument's equals decides.
 */
package unnamed;

/** Null-safe object comparison. */
public final class Objs {
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
