/*
 * Executor that hands each runnable to a LooperHandler bound to the main Looper, so it runs later
 * on that looper's thread rather than inline.
 */
package app.tasks;

import android.os.Looper;

import app.looper.LooperHandler;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final LooperHandler handler = new LooperHandler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
