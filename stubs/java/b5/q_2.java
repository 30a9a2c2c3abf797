// Stand-in for the Google Mobile Ads flag registry (Google Mobile Ads, not served), under the obfuscated name
// b5.q_2: d.c.a(flag) reads a flag (every switch is off). It is adclient.FlagRegistry.
package b5;

public final class q_2 {
    public static final q_2 d = new q_2();

    public final adclient.FlagRegistry.FlagReader c = adclient.FlagRegistry.instance.flagReader;
}
