// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads, not served), under the name
// ads.AdRequest; it is ads.BannerRequest.
package ads;

import builder.RequestBuilder;

public class AdRequest extends BannerRequest {
    public AdRequest(RequestBuilder builder) {
        super(builder);
    }
}
