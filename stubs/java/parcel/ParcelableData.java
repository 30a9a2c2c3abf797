// Stand-in for com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable (Play services, not
// served): a Parcelable with no contents flags.
package parcel;

import android.os.Parcelable;

public abstract class ParcelableData implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
