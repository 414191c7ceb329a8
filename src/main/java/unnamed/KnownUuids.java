package unnamed;

import java.util.UUID;

/** DRM scheme ids. */
public final class KnownUuids {
    /** The common PSSH system id, which every scheme that follows the common encryption format reads. */
    public static final UUID DEFAULT = UUID.fromString("1077efec-c0b2-4d02-ace3-3c1e52e2fb4b");
}
