// Stand-in for the Google Mobile Ads request builder internals (not served): test device ids.
package adclient;

import java.util.HashSet;

public class AdRequestSettings {
    public final HashSet testDevices = new HashSet();
}
