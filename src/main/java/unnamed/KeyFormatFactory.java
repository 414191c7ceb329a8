package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.util.List;

/** The symmetric key type: a format holds the key size (field 1), a key holds that many random bytes (field 1). */
public final class KeyFormatFactory {
    public ProtoMessage parseFormat(ByteSequence format) throws ProtoParseException {
        return MessageSchema.INSTANCE.parse(((ArrayByteSequence) format).bytes, 1);
    }

    public void validateFormat(ProtoMessage format) throws InvalidAlgorithmParameterException {
        if (!List.of(16, 32).contains(((LiteMessage) format).fields[0])) {
            throw new InvalidAlgorithmParameterException("Key size must be 16 or 32 bytes");
        }
    }

    public ProtoMessage createKey(ProtoMessage format) {
        byte[] key = new byte[(Integer) ((LiteMessage) format).fields[0]];
        new SecureRandom().nextBytes(key);
        return new LiteMessage((Object) key);
    }
}
