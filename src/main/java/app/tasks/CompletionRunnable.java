/*
 * Under the listener's lock, cancels the task of the ResultDispatcher held as the listener's
 * target, and does nothing when that target is null.
 */
package app.tasks;

public final class CompletionRunnable implements Runnable {
    public final TaskListener listener;

    public CompletionRunnable(TaskListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        synchronized (listener.lock) {
            ResultDispatcher dispatcher = (ResultDispatcher) listener.target;
            if (dispatcher != null) {
                dispatcher.task.cancel();
            }
        }
    }
}
