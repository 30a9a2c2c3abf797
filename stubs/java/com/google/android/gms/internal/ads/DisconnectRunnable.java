// Stand-in for a Google Mobile Ads Runnable (not served). Kind 9: after the remote-cache request ends,
// disconnect the service client stored in the cache's value field.
package com.google.android.gms.internal.ads;

public class DisconnectRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DisconnectRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        Object value = ((remotecache.RemoteAssetCache) target).value;
        if (value instanceof HttpAssetsCacheClient) {
            ((HttpAssetsCacheClient) value).disconnect();
        }
    }
}
