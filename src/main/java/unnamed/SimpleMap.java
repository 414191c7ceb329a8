package unnamed;

import java.util.HashMap;

/** Mouse cursor kinds by name, each to its pointer icon type. */
public final class SimpleMap extends HashMap<String, Integer> {
    public SimpleMap(int initialCapacity) {
        super(initialCapacity);
    }
}
