// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads, not served), under the name
// ads.BannerAdView; it is u4.g_2 / ads.BannerView (every load fails with no fill).
package ads;

import android.content.Context;

public class BannerAdView extends u4.g_2 {
    public BannerAdView(Context context) {
        super(context);
    }
}
