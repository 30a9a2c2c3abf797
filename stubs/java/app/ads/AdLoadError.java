// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads, not served), under the name
// app.ads.AdLoadError; it is ads.AdLoadError.
package app.ads;

public class AdLoadError extends ads.AdLoadError {
    public AdLoadError(int code, String message) {
        super(code, message);
    }
}
