// Stand-in for the Google Mobile Ads HTTP-assets cache request step (obfuscated
// com.google.android.gms.internal.ads.ic0, not served): would send the request parcel to the connected ads
// service. The service never connects here, so apply fails.
package com.google.android.gms.internal.ads;

public class ic0 {
    public final ki request;

    public ic0(ki request) {
        this.request = request;
    }

    public oz0 apply(Object service) {
        qr result = new qr();
        result.d(new f5_2("Ads service not available"));
        return result;
    }
}
