package g;

import android.content.Context;

/**
 * Callback of y5.PermissionUtils.requestPermissions: onPermissionGranted when every permission is
 * granted, onPermissionDenied when one is refused.
 */
public abstract class PermissionListenerBase {

    public abstract void onPermissionGranted();

    /**
     * Receives the activity passed to PermissionUtils.onRequestPermissionsResult.
     */
    public abstract void onPermissionDenied(Context context);
}
