package unnamed;

/** A state in an atomic slot; a higher rank wins. */
public class StateNode {
    public final int rank;

    public StateNode(int rank) {
        this.rank = rank;
    }
}
