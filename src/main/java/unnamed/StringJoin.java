/*
 * Concatenates strings; surround(3, "[", "]") gives "[3]".
 */
package unnamed;

/** Joins strings. */
public final class StringJoin {
    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
