// Stand-in for com.google.android.gms.ads.FullScreenContentCallback (Google Mobile Ads, not served): told when
// a full-screen ad goes away. The method is empty; subclasses override it.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
