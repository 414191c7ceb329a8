package unnamed;

/** Marker states. */
public final class Sentinels {
    /**
     * The starting state has rank 0, so any higher-ranked state replaces it.
     */
    public static final StateNode INITIAL = new StateNode(0);
}
