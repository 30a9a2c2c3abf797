package androidx.activity.result;

import app.tasks.Task;

/**
 * Static task helpers (R8 merged): i = a task that has already failed with the given exception.
 */
public final class c_2 {
    public static Task i(Exception exception) {
        Task task = new Task();
        task.setException(exception);
        return task;
    }
}
