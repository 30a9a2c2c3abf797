// Stand-in for the Google Mobile Ads HTTP-assets cache response parcel (not served).
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class HttpAssetsResponseParcel extends AbstractSafeParcelable {
    public boolean failed;
    public String errorMessage;
    public int statusCode;
    public byte[] body;
    public String[] headerNames;
    public String[] headerValues;
    public boolean notModified;

    public static final Parcelable.Creator<HttpAssetsResponseParcel> CREATOR = new Parcelable.Creator<HttpAssetsResponseParcel>() {
        @Override
        public HttpAssetsResponseParcel createFromParcel(Parcel in) {
            HttpAssetsResponseParcel data = new HttpAssetsResponseParcel();
            data.failed = in.readInt() != 0;
            data.errorMessage = in.readString();
            data.statusCode = in.readInt();
            data.body = in.createByteArray();
            data.headerNames = in.createStringArray();
            data.headerValues = in.createStringArray();
            data.notModified = in.readInt() != 0;
            return data;
        }

        @Override
        public HttpAssetsResponseParcel[] newArray(int size) {
            return new HttpAssetsResponseParcel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(failed ? 1 : 0);
        out.writeString(errorMessage);
        out.writeInt(statusCode);
        out.writeByteArray(body);
        out.writeStringArray(headerNames);
        out.writeStringArray(headerValues);
        out.writeInt(notModified ? 1 : 0);
    }
}
