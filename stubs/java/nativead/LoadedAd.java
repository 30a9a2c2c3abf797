// Stand-in for com.google.android.gms.ads.nativead.NativeAd (Google Mobile Ads, not served). Native ads never
// load, so no instance is ever made.
package nativead;

public abstract class LoadedAd {
    public void destroy() {
    }
}
