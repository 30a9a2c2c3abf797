// Stand-in for the Google Mobile Ads interstitial remote (not served): holds the full-screen callback.
package adsclient;

import android.os.RemoteException;

public class AdRemote {
    public RemoteCallbackWrapper callback;

    public void setCallback(RemoteCallbackWrapper callback) throws RemoteException {
        this.callback = callback;
    }
}
