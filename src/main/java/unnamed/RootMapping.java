package unnamed;

import java.util.HashMap;

/** The roots that a content authority serves files from, by name. */
public final class RootMapping {
    public final String authority;
    public final HashMap roots = new HashMap();

    public RootMapping(String authority) {
        this.authority = authority;
    }
}
