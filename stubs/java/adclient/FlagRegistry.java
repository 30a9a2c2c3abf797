// Stand-in for the Google Mobile Ads flag registry (not served): each flag reads as its default value
// (every on/off switch as off).
package adclient;

import com.google.android.gms.internal.ads.Flag;

public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();

    public final FlagReader flagReader = new FlagReader();

    public static final class FlagReader {
        public Object get(Flag flag) {
            return flag.get();
        }
    }
}
