/*
 * Turns a task's completion into one of four reactions, fixed through mode by the constructor that
 * is used. Mode 0 schedules a CompletionRunnable only for canceled tasks. Mode 1 forwards every
 * completion. Mode 2 forwards only failures that are not cancellations, and mode 3 only successes.
 * Forwarding schedules a TaskCallbackRunnable with this listener, the task and a code from 27 to
 * 29 on the stored executor. Each path first checks under lock that target is non-null and
 * otherwise does nothing. The executor call itself is made after the lock is released.
 */
package app.tasks;

import app.executor.ModeExecutor;

import java.util.concurrent.Executor;

public final class TaskListener implements CompletionListener {
    public final int mode;
    /**
     * Guards reads of target here and in CompletionRunnable.
     */
    public final Object lock;
    public final Executor executor;
    public final Object target;

    public TaskListener(ModeExecutor executor, ResultDispatcher resultDispatcher) {
        this.mode = 0;
        this.lock = new Object();
        this.executor = executor;
        this.target = resultDispatcher;
    }

    /**
     * A canceled task is not reported here even though it is not successful.
     */
    private final void notifyFailure(Task task) {
        if (!task.isSuccessful() && !task.canceled) {
            synchronized (lock) {
                if (target == null) {
                    return;
                }
            }
            executor.execute(new androidx.appcompat.widget.TaskCallbackRunnable(this, 28, task));
        }
    }

    @Override
    public final void onComplete(Task task) {
        switch (mode) {
            case 0:
                if (task.canceled) {
                    synchronized (lock) {
                        if (target == null) {
                            return;
                        }
                    }
                    // The runnable takes the same lock again before it reads target and cancels
                    // that dispatcher's task.
                    executor.execute(new CompletionRunnable(this));
                }
                return;
            case 1:
                notifyResult(task);
                return;
            case 2:
                notifyFailure(task);
                return;
            default:
                notifySuccess(task);
                return;
        }
    }

    // The int only selects this constructor.
    public TaskListener(ModeExecutor executor, ResultDispatcher resultDispatcher, int unused) {
        this.mode = 3;
        this.lock = new Object();
        this.executor = executor;
        this.target = resultDispatcher;
    }

    public TaskListener(Executor executor, ResultListener resultListener) {
        this.mode = 1;
        this.lock = new Object();
        this.executor = executor;
        this.target = resultListener;
    }

    public TaskListener(Executor executor, FailureListener failureListener) {
        this.mode = 2;
        this.lock = new Object();
        this.executor = executor;
        this.target = failureListener;
    }

    private final void notifyResult(Task task) {
        synchronized (lock) {
            if (target == null) {
                return;
            }
        }
        executor.execute(new androidx.appcompat.widget.TaskCallbackRunnable(this, 27, task));
    }

    private final void notifySuccess(Task task) {
        if (task.isSuccessful()) {
            synchronized (lock) {
                if (target == null) {
                    return;
                }
            }
            executor.execute(new androidx.appcompat.widget.TaskCallbackRunnable(this, 29, task));
        }
    }
}
