/*
 * Encodes and decodes LiteMessage objects whose fields array holds, at index i, field number i+1:
 * a byte[] is a length-delimited field (wire type 2), any other non-null value is an Integer
 * varint (wire type 0), and null is absent. writeTo and sizeOf walk the array in the same way, so
 * the total from sizeOf matches the bytes that writeTo emits.
 */
package unnamed;

import java.util.Arrays;

/** Writes, sizes and parses LiteMessage fields in the protobuf wire format. */
public final class MessageSchema {
    public static final MessageSchema INSTANCE = new MessageSchema();

    public void writeTo(Object message, FieldWriter writer) {
        Object[] fields = ((LiteMessage) message).fields;
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] instanceof byte[]) {
                writer.writeBytes(i + 1, new ArrayByteSequence((byte[]) fields[i]));
            } else if (fields[i] != null) {
                // Varint fields bypass the FieldWriter interface, so the writer must be a
                // HostAdapter wrapping a CodedOutput or these casts throw.
                CodedOutput output = (CodedOutput) ((HostAdapter) writer).delegate;
                output.writeTag(i + 1, 0);
                output.writeUInt32NoTag((Integer) fields[i]);
            }
        }
    }

    public int sizeOf(LiteMessage message) {
        int size = 0;
        for (int i = 0; i < message.fields.length; i++) {
            Object field = message.fields[i];
            if (field instanceof byte[]) {
                // Tag, length prefix and payload; the wire-type bits never change the tag's varint
                // length. Field 1 holding three bytes costs 1 + 1 + 3 = 5.
                size += varintSize((i + 1) << 3) + varintSize(((byte[]) field).length) + ((byte[]) field).length;
            } else if (field != null) {
                size += varintSize((i + 1) << 3) + varintSize((Integer) field);
            }
        }
        return size;
    }

    public LiteMessage parse(byte[] data, int fieldCount) throws ProtoParseException {
        Object[] fields = new Object[fieldCount];
        // A one-element array so that readVarint can advance the read position this loop shares.
        int[] position = {0};
        while (position[0] < data.length) {
            int tag = readVarint(data, position);
            int number = tag >>> 3;
            // Field numbers outside 1..fieldCount and any wire type but 0 or 2 are rejected; a
            // repeated field number keeps its last value.
            if (number < 1 || number > fieldCount || (tag & 7) != 0 && (tag & 7) != 2) {
                throw new ProtoParseException("Unexpected tag " + tag);
            }
            int value = readVarint(data, position);
            if ((tag & 7) == 0) {
                fields[number - 1] = value;
            } else if (value < 0 || value > data.length - position[0]) {
                throw new ProtoParseException("Truncated field " + number);
            } else {
                fields[number - 1] = Arrays.copyOfRange(data, position[0], position[0] += value);
            }
        }
        return new LiteMessage(fields);
    }

    private static int readVarint(byte[] data, int[] position) throws ProtoParseException {
        int value = 0;
        // Reads at most five bytes, seven bits each, lowest group first; a negative byte has its
        // high bit set, meaning more bytes follow.
        for (int shift = 0; shift < 35; shift += 7) {
            if (position[0] >= data.length) {
                throw new ProtoParseException("Truncated varint");
            }
            byte b = data[position[0]++];
            value |= (b & 0x7F) << shift;
            if (b >= 0) {
                return value;
            }
        }
        throw new ProtoParseException("Malformed varint");
    }

    /**
     * Counts 7-bit groups: 0 needs 1 byte, 150 needs 2, and a negative int needs 5.
     */
    private static int varintSize(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
