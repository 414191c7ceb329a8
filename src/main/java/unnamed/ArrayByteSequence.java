package unnamed;

/** A run of bytes backed by a whole array. */
public final class ArrayByteSequence implements ByteSequence {
    public final byte[] bytes;

    public ArrayByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }

    public int offset() {
        return 0;
    }

    @Override
    public int size() {
        return bytes.length;
    }
}
