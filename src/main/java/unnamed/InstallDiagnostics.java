package unnamed;

/** Hears what the profile installer did. */
public interface InstallDiagnostics {
    void logCompressed();

    void onResult(int code, Object data);
}
