// Stand-in for the Google Mobile Ads client config (zzba, not served): every flag reads as off.
package adclient;

public final class ClientConfig {
    public static final ClientConfig instance = new ClientConfig();

    public final FlagRegistry.FlagReader flags = new FlagRegistry.FlagReader();
}
