// Stand-in for the Google Mobile Ads full-screen callback binder wrapper (not served).
package adsclient;

import com.google.android.gms.ads.FullScreenContentCallback;

public class RemoteCallbackWrapper {
    public final FullScreenContentCallback callback;

    public RemoteCallbackWrapper(FullScreenContentCallback callback) {
        this.callback = callback;
    }
}
