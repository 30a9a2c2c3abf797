// Stand-in for the Guava AsyncCallable bundled in Google Mobile Ads (not served).
package com.google.android.gms.internal.ads;

public interface AsyncCallable {
    ListenableFuture call();
}
