// Stand-in for the Google Mobile Ads flag registry (zzba, not served): every flag reads as off.
package adclient;

import com.google.android.gms.internal.ads.qd;

public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();

    public final FlagReader flagReader = new FlagReader();

    public static final class FlagReader {
        public Object a(qd flag) {
            return flag.l();
        }

        public Object get(qd flag) {
            return flag.l();
        }
    }
}
