/*
 * Makes a crop outcome parcelable so it can travel in an Intent extra: writeToParcel writes the
 * uri and then the error, and CREATOR rebuilds the object through the Parcel constructor.
 */
package crop;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The crop outcome as returned in the "CROP_IMAGE_EXTRA_RESULT" extra.
 */
public class CroppedImageResult extends CroppedImage implements Parcelable {

    public CroppedImageResult(Uri uri, Exception error) {
        super(uri, error);
    }

    protected CroppedImageResult(Parcel in) {
        // Reads must follow the order used in writeToParcel: the uri first, then the error as a
        // Serializable.
        super((Uri) in.readParcelable(Uri.class.getClassLoader()), (Exception) in.readSerializable());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeSerializable(error);
    }

    @Override
    public int describeContents() {
        // The result holds no file descriptors.
        return 0;
    }

    public static final Creator<CroppedImageResult> CREATOR = new Creator<CroppedImageResult>() {
        @Override
        public CroppedImageResult createFromParcel(Parcel in) {
            return new CroppedImageResult(in);
        }

        @Override
        public CroppedImageResult[] newArray(int size) {
            return new CroppedImageResult[size];
        }
    };
}
