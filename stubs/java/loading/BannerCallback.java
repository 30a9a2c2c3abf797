// Stand-in for com.google.android.gms.ads.query.QueryInfoGenerationCallback (Google Mobile Ads, not served):
// the stand-in only ever reports a failure.
package loading;

public abstract class BannerCallback {
    public void onSuccess(Object queryInfo) {
    }

    public void onFailure(String error) {
    }
}
