// Stand-in for a Google Mobile Ads flag (not served): a name and the value it reads as. The on/off switches
// read as off.
package com.google.android.gms.internal.ads;

public class Flag {
    public final String name;
    public final Object value;

    public Flag(String name) {
        this(name, Boolean.FALSE);
    }

    public Flag(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
