// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads, not served), as the query-info request:
// params are its internals.
package adsdk;

public class AdLoadRequest {
    public final Object params;

    public AdLoadRequest(Object params) {
        this.params = params;
    }
}
