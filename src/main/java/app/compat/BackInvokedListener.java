package app.compat;

import android.window.OnBackInvokedCallback;

public final class BackInvokedListener implements OnBackInvokedCallback {

    public final SongViewHolder owner;

    /**
     * The owner is not checked for null here; registerBackCallback checks it.
     */
    public BackInvokedListener(SongViewHolder songViewHolder) {
        this.owner = songViewHolder;
    }

    @Override
    public final void onBackInvoked() {
        // Each back gesture is forwarded to the owner captured at construction.
        this.owner.handleBackInvoked();
    }
}
