// Stand-in for the VolleyError bundled in Google Mobile Ads (not served).
package com.google.android.gms.internal.ads;

public class VolleyError extends Exception {
    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
