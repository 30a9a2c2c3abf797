// Stand-in for the Google Mobile Ads bundled Volley Request (obfuscated com.google.android.gms.internal.ads.b5_2,
// not served): t = url, c() = headers.
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.Map;

public class b5_2 {
    public final String t;

    public b5_2(String url) {
        this.t = url;
    }

    public Map<String, String> c() {
        return Collections.emptyMap();
    }
}
