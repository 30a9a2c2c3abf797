// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads, not served), under the name ads.AdSize;
// it is ads.BannerSize.
package ads;

import android.content.Context;

public class AdSize extends BannerSize {
    public AdSize(int width, int height) {
        super(width, height);
    }

    public static AdSize getAdaptiveSize(Context context, int widthDp) {
        BannerSize size = BannerSize.forWidth(context, widthDp);
        return new AdSize(size.width, size.height);
    }
}
