// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads, not served), under the name
// ads.BannerAdRequest; it is ads.BannerRequest.
package ads;

import builder.RequestBuilder;

public class BannerAdRequest extends BannerRequest {
    public BannerAdRequest(RequestBuilder builder) {
        super(builder);
    }
}
