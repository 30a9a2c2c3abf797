// Stand-in for a Google Mobile Ads Callable (obfuscated com.google.android.gms.internal.ads.is0, not served).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;

public interface is0 extends Callable {
}
