// Stand-in for the Guava ListenableFuture bundled in Google Mobile Ads (not served), on a CompletableFuture.
package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public class ListenableFuture {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    /** Runs the listener on the executor once the future is done. */
    public void addListener(final Runnable listener, final Executor executor) {
        future.whenComplete((value, error) -> executor.execute(listener));
    }

    public Object get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    public ListenableFuture future() {
        return this;
    }
}
