// Stand-in for the Google Mobile Ads client flags holder (not served): the "load on a background thread"
// switches; both read as off.
package com.google.android.gms.internal.ads;

public final class ClientFlags {
    public static final Flag loadOnBackgroundThread = new Flag("gads:load_on_bg_thread");
    public static final Flag queryInfoOnBackgroundThread = new Flag("gads:query_info_bg_thread");
}
