// Stand-in for the Guava SettableFuture bundled in Google Mobile Ads (not served): setException(error) fails
// it, set(value) completes it.
package com.google.android.gms.internal.ads;

public class SettableFuture extends ListenableFuture {
    public boolean setException(Throwable error) {
        return future.completeExceptionally(error);
    }

    public boolean set(Object value) {
        return future.complete(value);
    }
}
