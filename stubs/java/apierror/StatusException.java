// Stand-in for com.google.android.gms.common.api.ApiException (Play services base, not served): a failure
// carrying a Status.
package apierror;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        super(status.statusCode + ": " + (status.statusMessage != null ? status.statusMessage : ""));
        this.status = status;
    }
}
