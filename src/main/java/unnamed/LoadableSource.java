package unnamed;

/** Something that loads media. */
public interface LoadableSource {
}
