package unnamed;

/** Argument checks, and the token that stands for null in an atomic slot. */
public final class Guards {
    public static final NullToken NULL_VALUE = NullToken.NULL;

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
