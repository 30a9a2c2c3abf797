// Stand-in for the Google Mobile Ads load-latency listener (obfuscated com.google.android.gms.internal.ads.wy0,
// not served): d = a load succeeded, i = a load failed.
package com.google.android.gms.internal.ads;

public interface wy0 {
    void d(int index, long time);

    void i(int index, long requestTime, String error);
}
