// Stand-in for the Guava AbstractFuture bundled in Google Mobile Ads (not served), with its Listener and Waiter.
// Only named as types by app.compat.AtomicHelper.
package com.google.android.gms.internal.ads;

public class AbstractFuture {
    public static class Listener {
    }

    public static class Waiter {
    }
}
