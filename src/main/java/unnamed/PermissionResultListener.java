package unnamed;

/** Answers a permission request on a method channel. */
public interface PermissionResultListener {
    void onPermissionRequestInProgress();

    void onEnabledChanged(boolean enabled);
}
