// Stand-in for the Google Mobile Ads flag registry (obfuscated com.google.android.gms.internal.ads.ud, not
// served). a(Context) would read the flags; R8 (background load) reads as off, I3 (remote cache timeout in ms)
// as 5000.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ud {
    public static final qd R8 = new qd("gads:bg_thread_load");
    public static final qd I3 = new qd("gads:http_assets_cache:time_out", Integer.valueOf(5000));

    public static void a(Context context) {
    }
}
