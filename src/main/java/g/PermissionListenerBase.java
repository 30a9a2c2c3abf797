package g;

import android.content.Context;

/**
 * Callback of y5.PermissionUtils.requestPermissions: onRequestPermission when every permission is
 * granted, onPermissionDenied when one is refused.
 */
public abstract class PermissionListenerBase {

    public abstract void onRequestPermission();

    public abstract void onPermissionDenied(Context context);
}
