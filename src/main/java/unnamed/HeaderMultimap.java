package unnamed;

import java.util.LinkedHashMap;

/** Header values by name, names in the order they were first added. */
public final class HeaderMultimap extends LinkedHashMap<String, ValueListBuilder> {
    public static HeaderMultimap create() {
        return new HeaderMultimap();
    }
}
