// Stand-in for the Google Mobile Ads background executor (obfuscated com.google.android.gms.internal.ads.br,
// not served): b runs each task on the calling thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class br {
    public static final Executor b = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };
}
