// Stand-in for the Google Mobile Ads HTTP-assets cache request parcel (not served): url and header
// names/values.
package com.google.android.gms.internal.ads;

public class HttpAssetsRequestParcel {
    public final String url;
    public final String[] headerNames;
    public final String[] headerValues;

    public HttpAssetsRequestParcel(String url, String[] headerNames, String[] headerValues) {
        this.url = url;
        this.headerNames = headerNames;
        this.headerValues = headerValues;
    }
}
