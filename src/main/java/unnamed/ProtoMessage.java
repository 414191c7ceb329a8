/*
 * Messages that write to coded output, size through a schema and describe failures.
 */
package unnamed;

import java.io.IOException;

/** A protobuf message. */
public interface ProtoMessage {
    void writeTo(CodedOutput output) throws IOException;

    String describeFailure(String target);

    int getSerializedSize(MessageSchema schema);
}
