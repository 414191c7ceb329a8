package unnamed;

/** A state that anything may replace. */
public final class EmptyNode extends StateNode {
    public EmptyNode() {
        super(0);
    }
}
