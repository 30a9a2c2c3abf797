// Stand-in for the Google Mobile Ads remote ad loader (and the empty one made when building
// fails; not served). loadAd never loads an ad: the builder's ad listener gets a no-fill failure, posted to the main
// looper; native ads never arrive.
package adclient;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;

public class RemoteAdLoader {
    public final RemoteLoaderBuilder builder;

    public RemoteAdLoader(RemoteLoaderBuilder builder) {
        this.builder = builder;
    }

    public void loadAd(Object request) throws RemoteException {
        final AdListenerWrapper wrapper = builder.adListener;
        if (wrapper == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                wrapper.listener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }
}
