// Stand-in for the Google Mobile Ads bundled Volley Network (obfuscated com.google.android.gms.internal.ads.w4_2,
// not served): performs one request.
package com.google.android.gms.internal.ads;

public interface w4_2 {
    z4_2 d(b5_2 request);
}
