// Stand-in for the Google Mobile Ads "new AdLoader builder" remote call (not served). perform() gives
// the builder on which the app sets its native-ad callback and its ad listener.
package adclient;

import android.content.Context;

import com.google.android.gms.internal.ads.MediationAdapterCreator;

public class AdLoaderCall {
    public final String adUnitId;

    public AdLoaderCall(AdClientFactory factory, Context context, String adUnitId, MediationAdapterCreator adapters) {
        this.adUnitId = adUnitId;
    }

    public Object perform(Context context, boolean remote) {
        return new RemoteLoaderBuilder();
    }
}
