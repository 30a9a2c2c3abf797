/*
 * Shared executors: one posts to the main thread, the other is a ModeExecutor built with 4.
 */
package app.tasks;

import app.executor.ModeExecutor;

public abstract class TaskExecutors {
    public static final MainThreadExecutor MAIN_EXECUTOR = new MainThreadExecutor();
    public static final ModeExecutor DEFAULT_EXECUTOR = new ModeExecutor(4);
}
