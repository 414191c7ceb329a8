package unnamed;

/** A key as stored: its type URL, its serialized key message and what kind of material it is. */
public final class KeyDataProto implements Cloneable {
    public String typeUrl = "";
    public ArrayByteSequence value;
    public KeyMaterialKind materialType;

    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder();
    }

    public static void setTypeUrl(KeyDataProto data, String typeUrl) {
        data.typeUrl = typeUrl;
    }

    public static void setValue(KeyDataProto data, ArrayByteSequence value) {
        data.value = value;
    }

    public static void setMaterialType(KeyDataProto data, KeyMaterialKind kind) {
        data.materialType = kind;
    }

    KeyDataProto copy() {
        try {
            return (KeyDataProto) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
