// Stand-in for the Google Mobile Ads bundled Guava ListenableFuture (obfuscated
// com.google.android.gms.internal.ads.oz0, not served), on a CompletableFuture.
package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public class oz0 {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    /** Runs the listener on the executor once the future is done. */
    public void a(final Runnable listener, final Executor executor) {
        future.whenComplete((value, error) -> executor.execute(listener));
    }

    public Object get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    public oz0 future() {
        return this;
    }
}
