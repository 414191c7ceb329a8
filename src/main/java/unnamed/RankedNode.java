package unnamed;

/** A state that only a higher rank may replace. */
public final class RankedNode extends StateNode {
    public RankedNode(int rank) {
        super(rank);
    }
}
