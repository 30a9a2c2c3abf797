// Stand-in for com.google.android.gms.ads.AdLoader (Google Mobile Ads, not served): context and remote loader.
// load() hands the request to the remote loader, which fails with no fill.
package ads;

import android.content.Context;
import android.os.RemoteException;

import adclient.AdRequestData;
import adclient.FallbackAdLoader;
import adconvert.RequestConverter;
import adlog.AdLog;

public class NativeLoader {
    public final Context context;
    public final FallbackAdLoader remoteLoader;

    public NativeLoader(Context context, FallbackAdLoader remoteLoader) {
        this.context = context;
        this.remoteLoader = remoteLoader;
    }

    public void load(AdRequestData request) {
        try {
            remoteLoader.loadAd(RequestConverter.toParcel(context, request));
        } catch (RemoteException e) {
            AdLog.report(6);
        }
    }
}
