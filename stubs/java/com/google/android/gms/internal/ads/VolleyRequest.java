// Stand-in for the Volley Request bundled in Google Mobile Ads (not served): url and headers.
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.Map;

public class VolleyRequest {
    public final String url;

    public VolleyRequest(String url) {
        this.url = url;
    }

    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }
}
