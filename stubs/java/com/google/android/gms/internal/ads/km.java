// Stand-in for the Google Mobile Ads native ad (obfuscated com.google.android.gms.internal.ads.km, not served),
// with release() = destroy. Native ads never load, so no instance is ever made.
package com.google.android.gms.internal.ads;

public abstract class km extends i5.c_2 {
    public void release() {
        destroy();
    }
}
