/*
 * Links a completed task to a second task it holds. On completion it schedules a
 * TaskCallbackRunnable carrying this dispatcher and the completed task on the stored executor. The
 * success and failure callbacks copy a result or an exception straight into the held task. The
 * transform is only stored here.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class ResultDispatcher implements CompletionListener, SuccessListener, FailureListener {
    public final int mode;
    public final Executor executor;
    public final ResultTransform transform;
    public final Task task;

    public ResultDispatcher(Executor executor, ResultTransform resultTransform, Task task, int mode) {
        this.mode = mode;
        this.executor = executor;
        this.transform = resultTransform;
        this.task = task;
    }

    @Override
    public final void onComplete(Task task) {
        // Mode 0 passes code 25 to the runnable and any other mode passes 26, so modes 1, 2 and 3
        // all behave alike.
        switch (mode) {
            case 0:
                executor.execute(new androidx.appcompat.widget.TaskCallbackRunnable(this, 25, task));
                return;
            default:
                executor.execute(new androidx.appcompat.widget.TaskCallbackRunnable(this, 26, task));
                return;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        task.setResult(result);
    }

    @Override
    public final void onFailure(Exception exc) {
        task.setException(exc);
    }
}
