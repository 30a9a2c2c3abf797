// Stand-in for the Google Mobile Ads HTTP-assets cache response parcel (obfuscated
// com.google.android.gms.internal.ads.li, not served): r = failed, s = error message, t = status code,
// u = body, v/w = header names/values, x = not modified.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableData;

public class li extends ParcelableData {
    public boolean r;
    public String s;
    public int t;
    public byte[] u;
    public String[] v;
    public String[] w;
    public boolean x;

    public static final Parcelable.Creator<li> CREATOR = new Parcelable.Creator<li>() {
        @Override
        public li createFromParcel(Parcel in) {
            li data = new li();
            data.r = in.readInt() != 0;
            data.s = in.readString();
            data.t = in.readInt();
            data.u = in.createByteArray();
            data.v = in.createStringArray();
            data.w = in.createStringArray();
            data.x = in.readInt() != 0;
            return data;
        }

        @Override
        public li[] newArray(int size) {
            return new li[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(r ? 1 : 0);
        out.writeString(s);
        out.writeInt(t);
        out.writeByteArray(u);
        out.writeStringArray(v);
        out.writeStringArray(w);
        out.writeInt(x ? 1 : 0);
    }
}
