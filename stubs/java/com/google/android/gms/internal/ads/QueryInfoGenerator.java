// Stand-in for the Google Mobile Ads query-info generator (not served). generate(callback) fails at once: there
// is no ads service.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public class QueryInfoGenerator {
    public final Context context;
    public final AdFormat format;
    public final Object requestData;

    public QueryInfoGenerator(Context context, AdFormat format, Object requestData, int kind) {
        this.context = context;
        this.format = format;
        this.requestData = requestData;
    }

    public void generate(QueryInfoGenerationCallback callback) {
        callback.onFailure("Internal Error.");
    }
}
