// Stand-in for the Google Mobile Ads remote ad loader (zzbn / zzev, not served). loadAd never loads an ad: the
// builder's ad listener gets a no-fill failure, posted to the main looper; native ads never arrive.
package adclient;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class FallbackAdLoader {
    public final RemoteLoaderBuilder builder;

    public FallbackAdLoader(RemoteLoaderBuilder builder) {
        this.builder = builder;
    }

    /** The obfuscated name of loadAd (u4.d_2 callers). */
    public void U1(Object request) throws RemoteException {
        loadAd(request);
    }

    public void loadAd(Object request) throws RemoteException {
        final AdListenerWrapper wrapper = builder.adListener;
        if (wrapper == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                wrapper.listener.onAdFailedToLoad(ads.AdLoadError.noFill());
            }
        });
    }
}
