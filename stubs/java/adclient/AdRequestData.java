// Stand-in for the Google Mobile Ads request internals (not served).
package adclient;

public class AdRequestData {
    public final AdRequestSettings settings;

    public AdRequestData(AdRequestSettings settings) {
        this.settings = settings;
    }
}
