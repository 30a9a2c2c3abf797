// Stand-in for the Google Mobile Ads client flags holder (obfuscated com.google.android.gms.internal.ads.te, not
// served). c and j are the "load on a background thread" switches; both read as off.
package com.google.android.gms.internal.ads;

public final class te {
    public static final qd c = new qd("gads:load_on_bg_thread");
    public static final qd j = new qd("gads:query_info_bg_thread");
}
