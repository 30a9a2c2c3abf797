// Stand-in for the Google Mobile Ads load-latency listener (not served): told when a load succeeded or failed.
package com.google.android.gms.internal.ads;

public interface LatencyListener {
    void onLoadSucceeded(int index, long time);

    void onLoadFailed(int index, long requestTime, String error);
}
