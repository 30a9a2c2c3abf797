package app.api.call;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import common.ApiResult;
import com.google.android.gms.common.Feature;

/**
 * One queued call against an API client; the int is the call's type (2 = write).
 */
public abstract class ApiCallBase {
    public final int type;

    public ApiCallBase(int type) {
        this.type = type;
    }

    /** Turns a failed binder call into status 19 (remote exception). */
    public static Status toStatus(RemoteException e) {
        // Example: a DeadObjectException without a message becomes "DeadObjectException: null".
        return new Status(19, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
    }

    public abstract Feature[] getRequiredFeatures(ApiRequest request);

    public abstract void failWith(Status status);

    public abstract void execute(ApiRequest request);

    /**
     * isWrite is passed in by the caller, apart from this call's type.
     */
    public abstract void completeWithResult(ApiResult apiResult, boolean isWrite);

    public abstract boolean isBestEffort(ApiRequest apiRequest);

    public abstract void onException(RuntimeException runtimeException);
}
