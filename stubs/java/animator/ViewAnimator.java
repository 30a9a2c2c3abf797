// Stand-in for NineOldAndroids' ViewPropertyAnimator (com.nineoldandroids.view.ViewPropertyAnimator; the library is
// not in the build): one animator per view (animators), made for the platform version; prepare() gets it ready,
// fadeIn() animates the view's alpha to 1, start() runs it.
package animator;

import java.util.WeakHashMap;

public abstract class ViewAnimator {
    public static final WeakHashMap animators = new WeakHashMap();

    public abstract ViewAnimator prepare();

    public abstract ViewAnimator fadeIn();

    public abstract void start();
}
