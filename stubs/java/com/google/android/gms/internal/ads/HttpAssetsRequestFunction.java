// Stand-in for the Google Mobile Ads HTTP-assets cache request step (not served): would send the request parcel
// to the connected ads service. The service never connects here, so apply fails.
package com.google.android.gms.internal.ads;

public class HttpAssetsRequestFunction {
    public final HttpAssetsRequestParcel request;

    public HttpAssetsRequestFunction(HttpAssetsRequestParcel request) {
        this.request = request;
    }

    public ListenableFuture apply(Object service) {
        SettableFuture result = new SettableFuture();
        result.setException(new VolleyError("Ads service not available"));
        return result;
    }
}
