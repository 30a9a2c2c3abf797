// Stand-in for the Google Mobile Ads flag store (zzba, not served): each flag reads as its default value.
package adflags;

public final class FlagStore {
    public static final FlagStore instance = new FlagStore();

    public final adclient.FlagRegistry.FlagReader values = new adclient.FlagRegistry.FlagReader();
}
