// Stand-in for the Google Mobile Ads request parcel converter (Google Mobile Ads, not served), under the
// obfuscated name r1.b0_2 with d = toParcel; it is adconvert.RequestConverter.
package r1;

import android.content.Context;

public final class b0_2 {
    public static Object d(Context context, Object request) {
        return adconvert.RequestConverter.toParcel(context, request);
    }
}
