package unnamed;

/** Maps a haptic feedback kind to its case: 0 to 7, or -1 for an unknown kind. */
public final class EnumOrdinals {
    public static int ordinalOf(int hapticFeedbackId) {
        return hapticFeedbackId >= 0 && hapticFeedbackId < 8 ? hapticFeedbackId : -1;
    }
}
