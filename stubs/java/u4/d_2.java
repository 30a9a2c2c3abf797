// Stand-in for com.google.android.gms.ads.AdLoader (Google Mobile Ads, not served), under the obfuscated name
// u4.d_2: a = context, b = remote loader (b.U1 = loadAd). It is ads.NativeLoader (every load fails with no fill).
package u4;

import android.content.Context;

import adclient.FallbackAdLoader;

public class d_2 extends ads.NativeLoader {
    public final Context a;
    public final FallbackAdLoader b;

    public d_2(Context context, FallbackAdLoader remoteLoader) {
        super(context, remoteLoader);
        this.a = context;
        this.b = remoteLoader;
    }
}
