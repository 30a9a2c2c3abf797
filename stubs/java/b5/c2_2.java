// Stand-in for the Google Mobile Ads request internals (Google Mobile Ads, not served), under the obfuscated
// name b5.c2_2; it is adclient.AdRequestData.
package b5;

public class c2_2 extends adclient.AdRequestData {
    public c2_2(b2_2 settings) {
        super(settings);
    }
}
