// Stand-in for the Volley Network bundled in Google Mobile Ads (not served): performs one request.
package com.google.android.gms.internal.ads;

public interface VolleyNetwork {
    VolleyNetworkResponse performRequest(VolleyRequest request);
}
