/*
 * Completes a Task from outside: setException rejects null, marks the task complete at most once
 * under its lock, then flushes the task's listeners after releasing the lock.
 */
package app.tasks;

public final class TaskSource {
    public final Task task = new Task();

    public final void setException(Exception exc) {
        Task task = this.task;
        if (exc == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.exception = exc;
        }
        task.listenerQueue.flush(task);
    }
}
