// Stand-in for the Google Mobile Ads flag definitions (not served). initialize(Context) would read the flags;
// backgroundLoad reads as off, httpAssetsCacheTimeout (in ms) as 5000.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class Flags {
    public static final Flag backgroundLoad = new Flag("gads:bg_thread_load");
    public static final Flag httpAssetsCacheTimeout = new Flag("gads:http_assets_cache:time_out", Integer.valueOf(5000));

    public static void initialize(Context context) {
    }
}
