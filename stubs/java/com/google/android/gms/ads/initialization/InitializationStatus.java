// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads, not served).
// The stand-in MobileAds passes none.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
