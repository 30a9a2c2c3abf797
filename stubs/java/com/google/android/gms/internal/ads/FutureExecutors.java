// Stand-in for the Google Mobile Ads executors (not served): direct runs on the calling thread, background is a
// thread pool.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FutureExecutors {
    public static final Executor direct = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };
    public static final Executor background = Executors.newCachedThreadPool();
}
