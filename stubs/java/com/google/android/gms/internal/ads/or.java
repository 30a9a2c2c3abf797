// Stand-in for the Google Mobile Ads executors (obfuscated com.google.android.gms.internal.ads.or, not served):
// a runs on the calling thread, d is a background executor.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class or {
    public static final Executor a = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };
    public static final Executor d = Executors.newCachedThreadPool();
}
