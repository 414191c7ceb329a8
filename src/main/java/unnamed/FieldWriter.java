package unnamed;

/** Writes protobuf fields into an output. */
public interface FieldWriter {
    void writeBytes(int fieldNumber, ByteSequence value);

    void writeGroup(int fieldNumber, Object value, MessageSchema schema);

    void writeMessage(int fieldNumber, Object value, MessageSchema schema);
}
