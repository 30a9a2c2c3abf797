// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads, not served): initialize starts nothing
// and tells the listener at once that initialization is done.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            // The SDK passes a non-null status; this passes null.
            listener.onInitializationComplete(null);
        }
    }
}
