// Stand-in for the Google Mobile Ads bundled settable future (obfuscated com.google.android.gms.internal.ads.qr,
// not served): d(error) fails it, set(value) completes it.
package com.google.android.gms.internal.ads;

public class qr extends oz0 {
    public boolean d(Throwable error) {
        return future.completeExceptionally(error);
    }

    public boolean set(Object value) {
        return future.complete(value);
    }
}
