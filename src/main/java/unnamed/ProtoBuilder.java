package unnamed;

/** Builds a KeyDataProto; a change after build() goes to a copy, so built messages stay as they were. */
public final class ProtoBuilder {
    public KeyDataProto instance = new KeyDataProto();
    private boolean built;

    public void copyOnWrite() {
        if (built) {
            instance = instance.copy();
            built = false;
        }
    }

    public KeyDataProto build() {
        built = true;
        return instance;
    }
}
