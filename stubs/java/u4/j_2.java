// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads, not served), under the obfuscated name
// u4.j_2; it is ads.AdLoadError.
package u4;

public class j_2 extends ads.AdLoadError {
    public j_2(int code, String message) {
        super(code, message);
    }
}
