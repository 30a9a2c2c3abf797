// Stand-in for the Google Mobile Ads empty remote loader (Google Mobile Ads, not served), under the obfuscated
// name b5.n2_2; it is adclient.FallbackAdLoader.
package b5;

public class n2_2 extends adclient.FallbackAdLoader {
    public n2_2(o2_2 builder) {
        super(builder);
    }
}
