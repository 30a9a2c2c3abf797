// Stand-in for the Google Mobile Ads background executor (not served): background runs each task on the
// calling thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class AdExecutors {
    public static final Executor background = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };
}
