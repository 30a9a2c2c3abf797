// Stand-in for the Google Mobile Ads HTTP-assets cache request parcel (obfuscated
// com.google.android.gms.internal.ads.ki, not served): url and header names/values.
package com.google.android.gms.internal.ads;

public class ki {
    public final String url;
    public final String[] headerNames;
    public final String[] headerValues;

    public ki(String url, String[] headerNames, String[] headerValues) {
        this.url = url;
        this.headerNames = headerNames;
        this.headerValues = headerValues;
    }
}
