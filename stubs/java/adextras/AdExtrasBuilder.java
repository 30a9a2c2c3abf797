// Stand-in for com.google.android.gms.ads.AdRequest.Builder (Google Mobile Ads, not served), under the name
// adextras.AdExtrasBuilder; it is builder.RequestBuilder.
package adextras;

public class AdExtrasBuilder extends builder.RequestBuilder {
    public AdExtrasBuilder(int kind) {
        super(kind);
    }
}
