// Stand-in for NineOldAndroids' ViewPropertyAnimatorHC (API 11-13): an ObjectAnimator on the view's alpha.
package animator;

import android.animation.ObjectAnimator;
import android.view.View;

public final class HoneycombViewAnimator extends ViewAnimator {
    public final View view;
    public ObjectAnimator animator;

    public HoneycombViewAnimator(View view) {
        this.view = view;
    }

    @Override
    public ViewAnimator prepare() {
        animator = new ObjectAnimator();
        animator.setTarget(view);
        return this;
    }

    @Override
    public ViewAnimator fadeIn() {
        animator.setPropertyName("alpha");
        animator.setFloatValues(view.getAlpha(), 1.0f);
        return this;
    }

    @Override
    public void start() {
        animator.start();
    }
}
