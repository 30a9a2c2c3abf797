package app.compat;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackDispatchCompat {
    /**
     * Needs API level 33, where getOnBackInvokedDispatcher exists.
     */
    public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    /**
     * object must be an OnBackInvokedDispatcher; keep the returned listener to unregister it.
     */
    public static OnBackInvokedCallback registerBackCallback(Object object, BackInvokedHandler owner) {
        // Fails before anything is registered if owner is null.
        Objects.requireNonNull(owner);

        BackInvokedListener listener = new BackInvokedListener(owner);
        ((OnBackInvokedDispatcher) object).registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY,
                listener
        );
        return listener;
    }

    public static void unregisterBackCallback(Object object, Object callback) {
        ((OnBackInvokedDispatcher)object).unregisterOnBackInvokedCallback((OnBackInvokedCallback)callback);
    }
}
