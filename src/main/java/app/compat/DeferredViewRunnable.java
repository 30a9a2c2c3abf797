/*
 * Runnable that calls DialogController.updateViews with the anchor and target views, passing the
 * controller's primaryContent when mode is 0 and its secondaryContent for any other mode. All four
 * fields are final and set at construction, so an instance makes the same call each time it runs.
 */
package app.compat;

import android.view.View;

public final class DeferredViewRunnable implements Runnable {
    public final int mode;
    public final DialogController owner;
    public final android.view.View anchorView;
    public final View targetView;

    public DeferredViewRunnable(DialogController controller, View anchorView, View targetView, int mode) {
        this.mode = mode;
        this.owner = controller;
        this.anchorView = anchorView;
        this.targetView = targetView;
    }

    @Override
    public final void run() {
        View dst = this.targetView;
        View src = this.anchorView;
        DialogController controller = this.owner;
        switch (this.mode) {
            case 0:
                DialogController.updateViews(controller.primaryContent, src, dst);
                return;
            default:
                DialogController.updateViews(controller.secondaryContent, src, dst);
        }
    }
}
