package unnamed;

/** Collects values in order. */
public interface ValueListBuilder {
    boolean add(String value);
}
