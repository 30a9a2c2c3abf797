// Stand-in for the Google Mobile Ads bundled Volley ErrorListener (obfuscated
// com.google.android.gms.internal.ads.d5_2, not served).
package com.google.android.gms.internal.ads;

public interface d5_2 {
    void c(f5_2 error);
}
