// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads, not served): a banner size in dp.
package ads;

import android.content.Context;

public class BannerSize {
    public static final BannerSize STANDARD = new BannerSize(320, 50);

    public final int width;
    public final int height;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Anchored adaptive banner for the given width in dp (height about 15% of it, 50..90 dp). */
    public static BannerSize forWidth(Context context, int widthDp) {
        return new BannerSize(widthDp, Math.max(50, Math.min(90, widthDp * 15 / 100)));
    }
}
