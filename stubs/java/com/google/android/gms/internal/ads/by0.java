// Stand-in for the ads-bundled Guava AbstractFuture.Listener (obfuscated com.google.android.gms.internal.ads.by0, Google Mobile Ads, not served). Only
// named as a type by app.compat.ActivityHooks.
package com.google.android.gms.internal.ads;

public class by0 {
}
