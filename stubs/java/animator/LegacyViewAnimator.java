// Stand-in for NineOldAndroids' ViewPropertyAnimatorPreHC (before API 11): the alpha goes through the view's
// animation.ViewAnimationProxy; the fade ends at once at alpha 1.
package animator;

import android.view.View;

import animation.ViewAnimationProxy;

public final class LegacyViewAnimator extends ViewAnimator {
    public final View view;
    public float targetAlpha = 1.0f;

    public LegacyViewAnimator(View view) {
        this.view = view;
    }

    @Override
    public ViewAnimator prepare() {
        return this;
    }

    @Override
    public ViewAnimator fadeIn() {
        targetAlpha = 1.0f;
        return this;
    }

    @Override
    public void start() {
        ViewAnimationProxy proxy = (ViewAnimationProxy) ViewAnimationProxy.proxies.get(view);
        if (proxy == null) {
            proxy = new ViewAnimationProxy(view);
            ViewAnimationProxy.proxies.put(view, proxy);
        }
        proxy.offset = targetAlpha;
        view.invalidate();
    }
}
