// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads, not served): an empty banner slot. Every
// load fails with no fill: the failure is posted to the main looper, so the listener set right after
// loadAd (as the app's screens do) gets it, and the app's own fallback banner runs. Nothing is ever shown.
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public String adUnitId;
    public BannerSize adSize;
    public AdListenerBase adListener;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListenerBase adListener) {
        this.adListener = adListener;
    }

    public void loadAd(BannerRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListenerBase listener = adListener;
                if (listener != null) {
                    listener.onAdFailedToLoad(AdLoadError.noFill());
                }
            }
        });
    }

    public void load(BannerRequest request) {
        loadAd(request);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        adListener = null;
    }
}
