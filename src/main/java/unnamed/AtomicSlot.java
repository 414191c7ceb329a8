package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** A state node that is swapped in by compare-and-set. */
public final class AtomicSlot extends AtomicReference<Object> {
    public AtomicSlot(StateNode initial) {
        super(initial);
    }
}
