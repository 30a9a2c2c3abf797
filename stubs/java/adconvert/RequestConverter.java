// Stand-in for the Google Mobile Ads request parcel converter (not served): the parcel is the request.
package adconvert;

import android.content.Context;

public final class RequestConverter {
    public static Object toParcel(Context context, Object request) {
        return request;
    }
}
