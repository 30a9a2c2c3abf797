// Stand-in for the Google Mobile Ads client hub (Google Mobile Ads, not served), under the obfuscated name
// b5.o_2: f.b is the loader factory. It is adclient.AdClientHub.
package b5;

public final class o_2 {
    public static final o_2 f = new o_2();

    public final android.support.v4.media.b_2 b = adclient.AdClientHub.instance.loaderFactory;
}
