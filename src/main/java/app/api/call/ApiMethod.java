package app.api.call;

import android.os.RemoteException;

import app.tasks.TaskSource;

/**
 * The body of an API call: its required features, whether missing features are best-effort, and the call
 * that completes the task source.
 */
public abstract class ApiMethod {
    public final Object features;
    public final boolean bestEffort;

    public ApiMethod(Object features, boolean bestEffort) {
        this.features = features;
        this.bestEffort = bestEffort;
    }

    /**
     * RemoteException is left to the caller, which can map it to status 19 with
     * ApiCallBase.toStatus.
     */
    public abstract void call(Object client, TaskSource taskSource) throws RemoteException;
}
