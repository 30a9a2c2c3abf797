// Stand-in for NineOldAndroids' AnimatorProxy (com.nineoldandroids.view.animation.AnimatorProxy; the library is
// not in the build): before API 11 a view's alpha could only be changed through an Animation attached to it.
// offset is the alpha it applies. On API 11+ needsProxy is false and callers set the view's alpha directly.
package animation;

import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewAnimationProxy extends Animation {
    public static final boolean needsProxy = Integer.valueOf(Build.VERSION.SDK) < 11;
    public static final WeakHashMap proxies = new WeakHashMap();

    public final WeakReference viewRef;
    public float offset = 1.0f;

    public ViewAnimationProxy(View view) {
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        this.viewRef = new WeakReference(view);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        t.setAlpha(offset);
    }
}
