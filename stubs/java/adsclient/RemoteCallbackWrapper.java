// Stand-in for the Google Mobile Ads full-screen callback binder wrapper (zzaz, not served).
package adsclient;

import adcallback.FullScreenCallback;

public class RemoteCallbackWrapper {
    public final FullScreenCallback callback;

    public RemoteCallbackWrapper(FullScreenCallback callback) {
        this.callback = callback;
    }
}
