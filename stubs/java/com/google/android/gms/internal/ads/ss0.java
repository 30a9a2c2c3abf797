// Stand-in for the Google Mobile Ads bundled Guava AsyncCallable (obfuscated com.google.android.gms.internal.ads.ss0,
// not served).
package com.google.android.gms.internal.ads;

public interface ss0 {
    oz0 b_5();
}
