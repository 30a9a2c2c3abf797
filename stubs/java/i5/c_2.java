// Stand-in for com.google.android.gms.ads.nativead.NativeAd (Google Mobile Ads, not served), under the obfuscated
// name i5.c_2 with a() = destroy.
package i5;

public abstract class c_2 extends nativead.LoadedAd {
    public void a() {
        destroy();
    }
}
