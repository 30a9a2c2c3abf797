package compat;

import android.os.Handler;
import android.os.Looper;

import app.ads.util.HandlerHolder;
import app.ui.SplashHandler;

import java.lang.ref.WeakReference;

/**
 * Main-looper Handler of the splash delay timer; every message goes to the SplashHandler callback.
 * The holder is kept only through a WeakReference.
 */
public final class CompatHandler extends Handler {
    /**
     * Weak, so a pending delayed message does not keep the holder alive; get() may return null
     * once the holder is collected.
     */
    public final WeakReference<HandlerHolder> holder;

    public CompatHandler(WeakReference<HandlerHolder> holder, SplashHandler splashHandler) {
        super(Looper.getMainLooper(), splashHandler);
        this.holder = holder;
    }
}
