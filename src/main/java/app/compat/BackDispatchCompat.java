/*
 * Wraps the platform back-invocation dispatcher for an Activity. registerBackCallback wraps a
 * BackInvokedHandler in a BackInvokedListener and registers it at overlay priority, and
 * unregisterBackCallback removes that same listener. Both take the dispatcher as Object and cast
 * it, so anything else fails with ClassCastException.
 */
package app.compat;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackDispatchCompat {
    public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    /**
     * dispatcher must be an OnBackInvokedDispatcher; keep the returned listener to unregister it.
     */
    public static OnBackInvokedCallback registerBackCallback(Object dispatcher, BackInvokedHandler owner) {
        // Fails with NullPointerException before any listener is created or registered.
        Objects.requireNonNull(owner);

        BackInvokedListener listener = new BackInvokedListener(owner);
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY,
                listener
        );
        return listener;
    }

    public static void unregisterBackCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher)dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback)callback);
    }
}
