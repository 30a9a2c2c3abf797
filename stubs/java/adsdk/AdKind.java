// Stand-in for com.google.android.gms.ads.AdFormat (Google Mobile Ads, not served).
package adsdk;

public enum AdKind {
    BANNER, INTERSTITIAL, REWARDED, REWARDED_INTERSTITIAL, NATIVE, APP_OPEN_AD
}
