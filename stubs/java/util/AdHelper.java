// Stand-in for a Google Mobile Ads callback holder (not served): listener is told of the ad manager.
package util;

public final class AdHelper {
    public final Listener listener;

    public AdHelper(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void dispatch(AdManager manager);
    }
}
