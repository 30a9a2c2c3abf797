// Stand-in for the Guava future chaining bundled in Google Mobile Ads (not served): transformAsync =
// Futures.transformAsync, withTimeout = Futures.withTimeout.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class TransformFuture extends ListenableFuture {
    /** When input succeeds, function.apply(value) gives the future whose outcome this one takes. */
    public static TransformFuture transformAsync(ListenableFuture input, final HttpAssetsRequestFunction function, final Executor executor) {
        final TransformFuture out = new TransformFuture();
        input.future.whenComplete((value, error) -> executor.execute(() -> {
            if (error != null) {
                out.future.completeExceptionally(error);
                return;
            }
            try {
                function.apply(value).future.whenComplete((v, e) -> {
                    if (e != null) {
                        out.future.completeExceptionally(e);
                    } else {
                        out.future.complete(v);
                    }
                });
            } catch (Exception e) {
                out.future.completeExceptionally(e);
            }
        }));
        return out;
    }

    /** Fails with a TimeoutException when input is not done in time. */
    public static ListenableFuture withTimeout(ListenableFuture input, long time, TimeUnit unit, Executor executor) {
        ListenableFuture out = new ListenableFuture();
        // The executor is ignored and the input itself fails with TimeoutException; Guava instead
        // cancels the input.
        input.future.orTimeout(time, unit).whenComplete((v, e) -> {
            if (e != null) {
                out.future.completeExceptionally(e);
            } else {
                out.future.complete(v);
            }
        });
        return out;
    }
}
