// Stand-in for the Google Mobile Ads bundled Guava future chaining (obfuscated com.google.android.gms.internal.ads.oy0,
// not served): transformAsync = Futures.transformAsync, withTimeout = Futures.withTimeout.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class oy0 extends oz0 {
    /** When input succeeds, function.apply(value) gives the future whose outcome this one takes. */
    public static oy0 transformAsync(oz0 input, final ic0 function, final Executor executor) {
        final oy0 out = new oy0();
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
    public static oz0 withTimeout(oz0 input, long time, TimeUnit unit, Executor executor) {
        oz0 out = new oz0();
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
