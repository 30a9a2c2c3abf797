// Stand-in for com.google.android.gms.ads.AdLoader.Builder's remote (not served). build() gives a
// loader whose every load fails with no fill through the ad listener set here.
package adclient;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.NativeAdListenerWrapper;

public class RemoteLoaderBuilder {
    public NativeAdListenerWrapper nativeAdCallback;
    public AdListenerWrapper adListener;

    public void setNativeAdCallback(NativeAdListenerWrapper callback) throws RemoteException {
        this.nativeAdCallback = callback;
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        this.adListener = listener;
    }

    public RemoteAdLoader build() throws RemoteException {
        return new RemoteAdLoader(this);
    }
}
