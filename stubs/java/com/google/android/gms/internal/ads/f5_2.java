// Stand-in for the Google Mobile Ads bundled VolleyError (obfuscated com.google.android.gms.internal.ads.f5_2,
// not served).
package com.google.android.gms.internal.ads;

public class f5_2 extends Exception {
    public f5_2(String message) {
        super(message);
    }

    public f5_2(Throwable cause) {
        super(cause);
    }
}
