/*
 * Owns a CompatHandler built from a weak reference back to this holder and the splash handler. It
 * also owns a volatile running flag that starts false and is read across threads.
 */
package app.ads.util;

import java.lang.ref.WeakReference;

import media.codec.ItemSelectListener;
import compat.CompatHandler;
import app.ui.SplashHandler;

public final class HandlerHolder {

    public final CompatHandler handler;
    public final ItemSelectListener lock = new ItemSelectListener(0);

    public volatile boolean running;

    public HandlerHolder(SplashHandler splashHandler) {
        this.handler = new CompatHandler(new WeakReference<>(this), splashHandler);
        this.running = false;
    }
}
