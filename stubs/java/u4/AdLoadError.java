// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads, not served), under the name
// u4.AdLoadError; it is ads.AdLoadError.
package u4;

public class AdLoadError extends ads.AdLoadError {
    public AdLoadError(int code, String message) {
        super(code, message);
    }
}
