package androidx.activity.result;

import app.tasks.Task;

/**
 * Static task helpers: forException gives a task that has already failed with the given exception.
 */
public final class Tasks {
    /**
     * No thread is involved; the task has already failed when it is returned.
     */
    public static Task forException(Exception exception) {
        Task task = new Task();
        task.setException(exception);
        return task;
    }
}
