package unnamed;

/** What a key's material is. */
public enum KeyMaterialKind {
    SYMMETRIC,
    REMOTE
}
