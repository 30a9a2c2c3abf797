// Stand-in for a Google Mobile Ads merged Runnable (obfuscated com.google.android.gms.internal.ads.m7_2, not
// served). Kind 9: after the remote-cache request ends, disconnect the service client stored in the
// cache's value field.
package com.google.android.gms.internal.ads;

public class m7_2 implements Runnable {
    public final int kind;
    public final Object target;

    public m7_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        Object value = ((remotecache.RemoteAssetCache) target).value;
        if (value instanceof sa) {
            ((sa) value).disconnect();
        }
    }
}
