package unnamed;

import java.util.Collections;

/** Shared values of immutable lists. */
public final class ImmutableValueList {
    public static final IndexedIterator EMPTY_ITERATOR = new IndexedIterator(Collections.emptyList());
}
