// The Runnable of the Play-services Tasks copies in app.tasks: kinds 25/26 apply a continuation
// (ResultDispatcher) to a finished task; 27 tells a task listener of completion, 28 of failure, 29 of success.
// Kind 19 is the native-ad load the ads SDK would run on its background thread (ads stand-in: it fails with
// no fill like every load).
package androidx.appcompat.widget;

import adclient.AdRequestData;
import com.google.android.gms.ads.AdLoader;
import app.tasks.FailureListener;
import app.tasks.ResultDispatcher;
import app.tasks.ResultListener;
import app.tasks.SuccessListener;
import app.tasks.Task;
import app.tasks.TaskListener;

public final class TaskCallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public TaskCallbackRunnable(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Same as the other constructor with the argument order swapped; it only forwards.
     */
    public TaskCallbackRunnable(Object target, Object arg, int kind) {
        this(target, kind, arg);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 19:
                ((AdLoader) target).load((AdRequestData) arg);
                return;
            case 25:
            case 26: {
                ResultDispatcher dispatcher = (ResultDispatcher) target;
                Task source = (Task) arg;
                try {
                    // transform receives the finished source task itself, not its result.
                    Object result = dispatcher.transform.apply(source);
                    // A Task result is chained: dispatcher.task completes only when that task
                    // does, through Forward on the dispatcher's executor.
                    if (result instanceof Task) {
                        ((Task) result).addListener(new TaskListener(dispatcher.executor, new Forward(dispatcher.task)));
                    } else {
                        dispatcher.task.setResult(result);
                    }
                } catch (Exception e) {
                    dispatcher.task.setException(e);
                }
                return;
            }
            case 27:
                ((ResultListener) ((TaskListener) target).target).onResult((Task) arg);
                return;
            case 28:
                ((FailureListener) ((TaskListener) target).target).onFailure(((Task) arg).getException());
                return;
            // Covers kind 29 and every unlisted kind.
            default:
                ((SuccessListener) ((TaskListener) target).target).onSuccess(((Task) arg).getResult());
                return;
        }
    }

    /** Copies a finished task's outcome onto another task. */
    static final class Forward implements ResultListener {
        final Task into;

        Forward(Task into) {
            this.into = into;
        }

        @Override
        public void onResult(Task task) {
            // Cancellation is checked first, so a cancelled source cancels into instead of failing
            // it.
            if (task.canceled) {
                into.cancel();
            } else if (task.isSuccessful()) {
                into.setResult(task.getResult());
            } else {
                into.setException(task.getException());
            }
        }
    }
}
