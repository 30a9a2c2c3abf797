// Stand-in for a helper of the app's splash ad manager (Google Mobile Ads, not served): listener is told of the
// ad manager.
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
