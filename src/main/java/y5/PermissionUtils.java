/*
 * Checks a set of runtime permissions and reports to one handler. When all are already granted,
 * onPermissionGranted runs at once; otherwise the handler waits in a static slot, the system is
 * asked for only the missing permissions, and the activity must forward its result to
 * onRequestPermissionsResult. The slot holds one request, so a second request before the answer
 * replaces the first handler.
 */
package y5;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import g.PermissionListenerBase;

import java.util.ArrayList;

/**
 * Runtime permission check: calls the handler at once when every permission is held, otherwise asks
 * the system and answers from onRequestPermissionsResult (forwarded by the activity).
 */
public final class PermissionUtils {
    public static final int REQUEST_CODE = 6739;
    public static PermissionListenerBase pendingHandler;

    public static void requestPermissions(Activity activity, String[] permissions, String rationale, PermissionListenerBase handler) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            handler.onPermissionGranted();
            return;
        }
        // Stored before the system dialog opens so the forwarded result can find it.
        pendingHandler = handler;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * Forwarded from Activity.onRequestPermissionsResult; answers the handler of the last request.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        PermissionListenerBase handler = pendingHandler;
        // A result for another request code, or one arriving with nothing pending, is ignored and
        // leaves the slot as it was.
        if (requestCode != REQUEST_CODE || handler == null) {
            return;
        }
        // Cleared before any callback, so a repeated result cannot answer the same handler twice.
        pendingHandler = null;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                handler.onPermissionDenied(activity);
                return;
            }
        }
        // An empty array, which Android delivers when the request is cancelled, counts as denied;
        // without this check the loop above would pass and grant.
        if (grantResults.length == 0) {
            handler.onPermissionDenied(activity);
            return;
        }
        handler.onPermissionGranted();
    }
}
