// Stand-in for com.google.android.gms.ads.AdLoader.Builder's remote (zzbq, not served). build() gives a
// loader whose every load fails with no fill through the ad listener set here.
package adclient;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.kh;

public class RemoteLoaderBuilder {
    public kh nativeAdCallback;
    public AdListenerWrapper adListener;

    public void setNativeAdCallback(kh callback) throws RemoteException {
        this.nativeAdCallback = callback;
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        this.adListener = listener;
    }

    public FallbackAdLoader build() throws RemoteException {
        return new FallbackAdLoader(this);
    }
}
