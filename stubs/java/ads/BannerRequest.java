// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads, not served): a request built from a
// builder. It carries nothing the stand-in loaders use.
package ads;

import builder.RequestBuilder;

public class BannerRequest {
    public final RequestBuilder builder;

    public BannerRequest(RequestBuilder builder) {
        this.builder = builder;
    }
}
