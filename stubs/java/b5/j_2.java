// Stand-in for the Google Mobile Ads "new AdLoader builder" remote call (Google Mobile Ads, not served), under
// the obfuscated name b5.j_2 with d = perform; it gives a b5.e0_2 builder.
package b5;

import android.content.Context;

import com.google.android.gms.internal.ads.kk;

public class j_2 extends adclient.AdLoaderCall {
    public j_2(android.support.v4.media.b_2 factory, Context context, String adUnitId, kk adapters) {
        super(factory, context, adUnitId, adapters);
    }

    public Object d(Context context, boolean remote) {
        return new e0_2();
    }
}
