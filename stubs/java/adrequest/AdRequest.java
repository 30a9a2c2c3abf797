// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads, not served), under the name
// adrequest.AdRequest; it is ads.BannerRequest.
package adrequest;

import builder.RequestBuilder;

public class AdRequest extends ads.BannerRequest {
    public AdRequest(RequestBuilder builder) {
        super(builder);
    }
}
