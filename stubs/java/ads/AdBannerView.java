// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads, not served), under the name
// ads.AdBannerView; it is ads.BannerView (every load fails with no fill).
package ads;

import android.content.Context;

public class AdBannerView extends BannerView {
    public AdBannerView(Context context) {
        super(context);
    }
}
