// Stand-in for the Google Mobile Ads banner loader factory (not served): every loader it makes has a
// pending future that fails at once with no fill.
package banner;

import android.content.Context;

import com.google.android.gms.internal.ads.SettableFuture;
import com.google.android.gms.internal.ads.VolleyError;

public class BannerAdLoader {
    public final Context adContext;

    public BannerAdLoader(Context adContext) {
        this.adContext = adContext;
    }

    public Loader createLoader(Context context, Object a, String format, Object b, Object c) {
        Loader loader = new Loader();
        loader.pending.setException(new VolleyError("No fill."));
        return loader;
    }

    public static class Loader {
        public final SettableFuture pending = new SettableFuture();
    }
}
