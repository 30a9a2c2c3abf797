// Stand-in for the Google Mobile Ads banner loader factory (not served): every loader it makes has a
// pending future that fails at once with no fill.
package banner;

import android.content.Context;

import com.google.android.gms.internal.ads.f5_2;
import com.google.android.gms.internal.ads.qr;

public class BannerAdLoader {
    public final Context adContext;

    public BannerAdLoader(Context adContext) {
        this.adContext = adContext;
    }

    public Loader createLoader(Context context, Object a, String format, Object b, Object c) {
        Loader loader = new Loader();
        loader.pending.d(new f5_2("No fill."));
        return loader;
    }

    public static class Loader {
        public final qr pending = new qr();
    }
}
