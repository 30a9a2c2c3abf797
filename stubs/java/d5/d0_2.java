// Stand-in for the Google Mobile Ads client logger (Google Mobile Ads, not served), under the obfuscated name
// d5.d0_2 with i = report; it is adlog.AdLog.
package d5;

public final class d0_2 {
    public static void i(int code) {
        adlog.AdLog.report(code);
    }
}
