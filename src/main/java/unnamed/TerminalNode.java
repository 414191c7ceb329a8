package unnamed;

/** A final state: nothing replaces it. */
public final class TerminalNode extends StateNode {
    public TerminalNode() {
        super(Integer.MAX_VALUE);
    }
}
