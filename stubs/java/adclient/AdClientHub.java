// Stand-in for the Google Mobile Ads client hub (not served): the process-wide factory of ad loaders.
package adclient;

public final class AdClientHub {
    public static final AdClientHub instance = new AdClientHub();

    public final AdClientFactory loaderFactory = new AdClientFactory();
}
