// Stand-in for the Google Mobile Ads query-info generator (obfuscated com.google.android.gms.internal.ads.cn,
// not served). i(callback) fails at once: there is no ads service.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adsdk.AdKind;
import loading.BannerCallback;

public class cn {
    public final Context context;
    public final AdKind format;
    public final Object params;

    public cn(Context context, AdKind format, Object params, int kind) {
        this.context = context;
        this.format = format;
        this.params = params;
    }

    public void i(BannerCallback callback) {
        callback.onFailure("Internal Error.");
    }
}
