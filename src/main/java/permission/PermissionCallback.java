package permission;

import java.util.List;

/**
 * The answer to a runtime permission request made through the web SDK's PermissionHelper.
 */
public interface PermissionCallback {
    /** Some or all were granted; allGranted tells which. */
    void onGranted(List<String> grantedPermissions, boolean allGranted);

    /** Some were refused; never is true when the reader chose not to be asked again. */
    void onDenied(List<String> deniedPermissions, boolean never);
}
