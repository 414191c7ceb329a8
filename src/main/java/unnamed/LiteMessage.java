package unnamed;

import java.io.IOException;

/** A protobuf message whose field n is fields[n - 1]: an Integer (varint), a byte[] (bytes) or null (unset). */
public class LiteMessage implements ProtoMessage {
    public final Object[] fields;

    public LiteMessage(Object... fields) {
        this.fields = fields;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        MessageSchema.INSTANCE.writeTo(this, new HostAdapter(output));
    }

    @Override
    public String describeFailure(String target) {
        return "Serializing " + getClass().getName() + " to a " + target + " threw an IOException";
    }

    /** A null schema means the message's own. */
    @Override
    public int getSerializedSize(MessageSchema schema) {
        return (schema == null ? MessageSchema.INSTANCE : schema).sizeOf(this);
    }
}
