// Stand-in for the Volley NetworkResponse bundled in Google Mobile Ads (not served).
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VolleyNetworkResponse {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;
    public final List allHeaders;
    public final boolean notModified;

    public VolleyNetworkResponse(int statusCode, byte[] data, Map<String, String> headers, List allHeaders, boolean notModified) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.allHeaders = allHeaders;
        this.notModified = notModified;
    }

    /** The headers as a list of name/value pairs. */
    public static List toAllHeaderList(Map<String, String> headers) {
        ArrayList list = new ArrayList();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // Pairs are String[]{name, value}, not Volley Header objects.
            list.add(new String[]{entry.getKey(), entry.getValue()});
        }
        return list;
    }
}
