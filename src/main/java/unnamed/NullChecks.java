/*
 * Throws a NullPointerException naming the parameter and never returns normally.
 */
package unnamed;

/** Refuses a null parameter. */
public final class NullChecks {
    public static void throwParameterIsNull(String name) {
        throw new NullPointerException("Parameter " + name + " must not be null");
    }
}
