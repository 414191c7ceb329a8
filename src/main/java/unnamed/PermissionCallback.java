package unnamed;

/** Answers a permission request. */
public interface PermissionCallback {
    void onPermissionResult(boolean granted);

    void onPermissionRequestInProgress();
}
