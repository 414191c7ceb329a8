package unnamed;

import java.util.Map;

/** A key type: its URL, the primitives it makes (by class) and the kind of its key material. */
public final class KeyTypeHandler {
    public final Map<Class<?>, Object> primitiveFactories;
    public final int materialType;
    private final String keyType;

    public KeyTypeHandler(String keyType, int materialType, Map<Class<?>, Object> primitiveFactories) {
        this.keyType = keyType;
        this.materialType = materialType;
        this.primitiveFactories = primitiveFactories;
    }

    public KeyFormatFactory keyFactory() {
        return new KeyFormatFactory();
    }

    public String getKeyType() {
        return keyType;
    }

    @Override
    public String toString() {
        return "KeyTypeHandler(" + keyType + ")";
    }
}
