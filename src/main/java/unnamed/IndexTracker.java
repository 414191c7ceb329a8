package unnamed;

import java.util.BitSet;

/** The indexes that were switched on. */
public final class IndexTracker extends BitSet {
    public void add(int index) {
        set(index);
    }
}
