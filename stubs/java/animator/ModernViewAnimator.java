// Stand-in for NineOldAndroids' ViewPropertyAnimatorICS (API 14+): the platform's View.animate().
package animator;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.lang.ref.WeakReference;

public final class ModernViewAnimator extends ViewAnimator {
    public final WeakReference<View> viewRef;
    public ViewPropertyAnimator animator;

    public ModernViewAnimator(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public ViewAnimator prepare() {
        View view = viewRef.get();
        animator = view != null ? view.animate() : null;
        return this;
    }

    @Override
    public ViewAnimator fadeIn() {
        if (animator != null) {
            animator.alpha(1.0f);
        }
        return this;
    }

    @Override
    public void start() {
        if (animator != null) {
            animator.start();
        }
    }
}
