package unnamed;

import java.util.ArrayList;

/** Collects values in an array list. */
public final class ArrayValueListBuilder extends ArrayList<String> implements ValueListBuilder {
    public ArrayValueListBuilder(int expectedSize) {
        super(expectedSize);
    }
}
