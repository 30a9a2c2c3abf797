// Stand-in for the Google Mobile Ads request builder internals (Google Mobile Ads, not served), under the
// obfuscated name b5.b2_2: d = the test device ids. It is adclient.AdRequestSettings.
package b5;

import java.util.HashSet;

public class b2_2 extends adclient.AdRequestSettings {
    public final HashSet d = testDevices;
}
