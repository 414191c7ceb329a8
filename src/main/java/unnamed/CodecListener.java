package unnamed;

/** Hears about a codec's buffers; the player hands it in. */
public interface CodecListener {
}
