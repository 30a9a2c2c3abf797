// Stand-in for com.google.android.gms.common.api.ResolvableApiException (Play services base, not served): a
// failure whose Status carries a resolution.
package apierror;

import com.google.android.gms.common.api.Status;

public class ResolvableStatusException extends StatusException {
    public ResolvableStatusException(Status status) {
        super(status);
    }
}
