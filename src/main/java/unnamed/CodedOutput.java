/*
 * Tags and varints go byte by byte through the single-byte write, which funnels into the
 * bounds-checked array write. Position advances only after a copy succeeds, so a refused write
 * leaves it unchanged.
 */
package unnamed;

/** Writes the protobuf wire format into a byte array, from its start up to the limit. */
public final class CodedOutput {
    public final byte[] buffer;
    public final int limit;
    public int position;
    public FieldWriter writer;

    public CodedOutput(byte[] buffer, int limit) {
        this.buffer = buffer;
        this.limit = limit;
    }

    public void writeTag(int fieldNumber, int wireType) {
        writeUInt32NoTag(fieldNumber << 3 | wireType);
    }

    public void writeUInt32NoTag(int value) {
        // Emits seven low bits at a time, with the high bit set while more remain; 300 gives 0xAC
        // then 0x02, and a negative value takes five bytes.
        while ((value & ~0x7F) != 0) {
            write((byte) (value & 0x7F | 0x80));
            value >>>= 7;
        }
        write((byte) value);
    }

    public void write(byte[] bytes, int offset, int length) {
        if (length > limit - position) {
            throw new IndexOutOfBoundsException("Out of space: " + (limit - position) + " left, " + length + " to write");
        }
        System.arraycopy(bytes, offset, buffer, position, length);
        position += length;
    }

    private void write(byte value) {
        write(new byte[]{value}, 0, 1);
    }
}
