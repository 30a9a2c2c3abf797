/*
 * Adapts the platform OnBackInvokedCallback to a BackInvokedHandler by forwarding each
 * onBackInvoked call to owner.handleBackInvoked.
 */
package app.compat;

import android.window.OnBackInvokedCallback;

public final class BackInvokedListener implements OnBackInvokedCallback {

    public final BackInvokedHandler owner;

    public BackInvokedListener(BackInvokedHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onBackInvoked() {
        this.owner.handleBackInvoked();
    }
}
