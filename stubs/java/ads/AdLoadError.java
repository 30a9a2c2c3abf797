// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads, not served): why a load failed.
// The stand-ins only ever report NO_FILL.
package ads;

public class AdLoadError {
    public static final int NO_FILL = 3;

    public final int code;
    public final String message;

    public AdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static AdLoadError noFill() {
        return new AdLoadError(NO_FILL, "No fill.");
    }

    @Override
    public String toString() {
        return "AdLoadError(" + code + ", " + message + ")";
    }
}
