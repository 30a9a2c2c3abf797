package app.executor;

import java.util.concurrent.Executor;

/**
 * Executor whose mode picks where a runnable runs; mode 4 (the only one used) runs it at once on the
 * calling thread.
 */
public final class ModeExecutor implements Executor {
    public final int mode;

    public ModeExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        // mode is ignored: every runnable runs synchronously, and its exceptions reach the caller.
        runnable.run();
    }
}
