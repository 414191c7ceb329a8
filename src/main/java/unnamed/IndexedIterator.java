package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** Iterates a list by index. */
public class IndexedIterator implements Iterator<Object> {
    private final List<?> values;
    private int index;

    public IndexedIterator(List<?> values) {
        this.values = values;
    }

    @Override
    public boolean hasNext() {
        return index < values.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return values.get(index++);
    }
}
