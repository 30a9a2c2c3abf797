// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads, not served), under the name
// ads.BannerAdSize; it is ads.BannerSize.
package ads;

import android.content.Context;

public class BannerAdSize extends BannerSize {
    public BannerAdSize(int width, int height) {
        super(width, height);
    }

    public static BannerAdSize forWidth(Context context, int widthDp) {
        BannerSize size = BannerSize.forWidth(context, widthDp);
        return new BannerAdSize(size.width, size.height);
    }
}
