/*
 * Runs one ApiMethod against a client and reports the outcome through a TaskSource. execute calls
 * the method: a remote failure becomes a Status that failWith turns into an ApiException on the
 * task, while a runtime error is set on the task unchanged. completeWithResult records the task
 * source in the result's map and adds a main-thread listener to its task.
 */
package app.api.call;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.ApiException;
import common.ApiResult;
import common.ResultCallback;
import com.google.android.gms.common.Feature;
import app.tasks.Task;
import app.tasks.TaskExecutors;
import app.tasks.TaskListener;
import app.tasks.TaskSource;

public final class ApiCallTask extends ApiCallBase {
    public final TaskSource taskSource;

    public final ApiMethod method;

    public final StatusExceptionMapper exceptionMapper;

    /**
     * The constructor throws IllegalArgumentException when i is 2 and the method is best-effort,
     * so that combination can never be built.
     */
    public ApiCallTask(int i, ApiMethod apiMethod, TaskSource taskSource, StatusExceptionMapper exceptionMapper) {
        super(i);
        this.taskSource = taskSource;
        this.method = apiMethod;
        this.exceptionMapper = exceptionMapper;
        if (i == 2 && apiMethod.bestEffort) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final Feature[] getRequiredFeatures(ApiRequest request) {
        return (Feature[]) method.features;
    }

    @Override
    public final void failWith(Status status) {
        ApiException e;
        // When the status has a resolution, the failure is wrapped as a ResolvableApiException;
        // otherwise it is a plain ApiException.
        if (status.hasResolution()) {
            e = new ResolvableApiException(status);
        } else {
            e = new ApiException(status);
        }
        taskSource.setException(e);
    }

    @Override
    public final void execute(ApiRequest request) {
        try {
            // DeadObjectException is caught before RemoteException, its superclass. Without that
            // order it would be converted to a Status instead of being rethrown.
            method.call(request.client, taskSource);
        } catch (DeadObjectException e) {
            // passed on unchanged to the caller
            throw rethrow(e);
        } catch (RemoteException e) {
            failWith(toStatus(e));
        } catch (RuntimeException e) {
            taskSource.setException(e);
        }
    }

    @Override
    public final void completeWithResult(ApiResult apiResult, boolean isWrite) {
        // isWrite is stored under this task source as the key.
        apiResult.resultMap.put(taskSource, isWrite);
        Task task = taskSource.task;
        ResultCallback callback = new ResultCallback(apiResult, taskSource, 17);
        task.listeners.addListener(new TaskListener(TaskExecutors.MAIN_EXECUTOR, callback));
        // notifyIfDone runs after the listener is added, so the listener is already in place for
        // any notification this call triggers.
        task.notifyIfDone();
    }

    @Override
    public final boolean isBestEffort(ApiRequest apiRequest) {
        return method.bestEffort;
    }

    @Override
    public final void onException(RuntimeException runtimeException) {
        taskSource.setException(runtimeException);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Relies on erasure: the cast to T is unchecked, so a checked exception escapes without
        // being declared. The RuntimeException return type exists only so callers can write throw
        // rethrow(e).
        throw (T) thrown;
    }
}
