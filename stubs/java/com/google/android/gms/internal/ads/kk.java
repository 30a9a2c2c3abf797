// Stand-in for the Google Mobile Ads mediation adapter creator (obfuscated com.google.android.gms.internal.ads.kk,
// not served). Holds nothing.
package com.google.android.gms.internal.ads;

public class kk {
}
