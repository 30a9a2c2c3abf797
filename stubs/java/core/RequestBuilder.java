// Stand-in for com.google.android.gms.ads.AdRequest.Builder (Google Mobile Ads, not served), under the name
// core.RequestBuilder; it is builder.RequestBuilder.
package core;

public class RequestBuilder extends builder.RequestBuilder {
    public RequestBuilder(int kind) {
        super(kind);
    }
}
