// Stand-in for com.google.android.gms.ads.AdLoader.Builder's remote (Google Mobile Ads, not served), under the
// obfuscated name b5.e0_2: h1 = setNativeAdCallback, t0 = setAdListener, a() = build. It is
// adclient.RemoteLoaderBuilder (every load fails with no fill).
package b5;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.kh;

public class e0_2 extends adclient.RemoteLoaderBuilder {
    public void h1(kh callback) throws RemoteException {
        setNativeAdCallback(callback);
    }

    public void t0(z2 listener) throws RemoteException {
        setAdListener(listener);
    }

    public adclient.FallbackAdLoader a() throws RemoteException {
        return build();
    }
}
