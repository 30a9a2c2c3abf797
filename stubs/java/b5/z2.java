// Stand-in for the Google Mobile Ads AdListener binder wrapper (Google Mobile Ads, not served), under the
// obfuscated name b5.z2; it is adclient.AdListenerWrapper.
package b5;

public class z2 extends adclient.AdListenerWrapper {
    public z2(ads.AdListenerBase listener) {
        super(listener);
    }
}
