package unnamed;

/** The source that a DRM session was opened for. */
public interface SourceHandle {
}
