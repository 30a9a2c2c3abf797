// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads, not served): a(context, listener) is
// initialize; it starts nothing and tells the listener at once that initialization is done.
package com.google.android.gms.ads;

import android.content.Context;

import listener.AdsInitListener;

public final class MobileAds {
    public static void a(Context context, AdsInitListener listener) {
        if (listener != null) {
            listener.onInitializationComplete(null);
        }
    }
}
