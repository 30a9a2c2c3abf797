// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads, not served), under the obfuscated name
// u4.g_2 with a() = destroy, c() = pause, d() = resume; it is ads.BannerView.
package u4;

import android.content.Context;

public class g_2 extends ads.BannerView {
    public g_2(Context context) {
        super(context);
    }

    public void a() {
        destroy();
    }

    public void c() {
        pause();
    }

    public void d() {
        resume();
    }
}
