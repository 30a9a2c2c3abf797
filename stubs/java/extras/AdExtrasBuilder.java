// Stand-in for com.google.android.gms.ads.AdRequest.Builder (Google Mobile Ads, not served), under the name
// extras.AdExtrasBuilder; it is builder.RequestBuilder.
package extras;

public class AdExtrasBuilder extends builder.RequestBuilder {
    public AdExtrasBuilder(int kind) {
        super(kind);
    }
}
