// Stand-in for a Google Mobile Ads Callable (not served).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;

public interface AdsCallable extends Callable {
}
