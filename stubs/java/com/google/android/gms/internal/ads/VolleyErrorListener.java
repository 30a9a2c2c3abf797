// Stand-in for the Volley Response.ErrorListener bundled in Google Mobile Ads (not served).
package com.google.android.gms.internal.ads;

public interface VolleyErrorListener {
    void onErrorResponse(VolleyError error);
}
