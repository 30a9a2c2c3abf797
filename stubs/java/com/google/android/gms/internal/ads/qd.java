// Stand-in for a Google Mobile Ads flag (obfuscated com.google.android.gms.internal.ads.qd, not served): a name
// and the value it reads as. The on/off switches read as off.
package com.google.android.gms.internal.ads;

public class qd {
    public final String name;
    public final Object value;

    public qd(String name) {
        this(name, Boolean.FALSE);
    }

    public qd(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public Object l() {
        return value;
    }
}
