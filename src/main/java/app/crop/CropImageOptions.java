package app.crop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Options of the crop screen, passed in the "CROP_IMAGE_EXTRA_OPTIONS" extra.
 */
public class CropImageOptions implements Parcelable {
    public GuidelinesMode guidelines = GuidelinesMode.ON_TOUCH;
    // Share of the image left free on each side of the first crop window.
    public float initialCropWindowPaddingRatio = 0.1f;
    // Smallest crop window side, in view pixels.
    public int minCropWindowSize = 40;
    // JPEG quality of the cropped file.
    public int outputCompressQuality = 90;

    public CropImageOptions() {
    }

    protected CropImageOptions(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them; an ordinal outside the
        // enum throws ArrayIndexOutOfBoundsException.
        guidelines = GuidelinesMode.values()[in.readInt()];
        initialCropWindowPaddingRatio = in.readFloat();
        minCropWindowSize = in.readInt();
        outputCompressQuality = in.readInt();
    }

    /** Throws IllegalArgumentException when an option is out of range. */
    public void validate() {
        if (guidelines == null) {
            throw new IllegalArgumentException("Guidelines mode must be set");
        }
        // Below 0.5 so both sides leave a window: 0.1 on a 1000 px image leaves 800 px.
        if (initialCropWindowPaddingRatio < 0 || initialCropWindowPaddingRatio >= 0.5f) {
            throw new IllegalArgumentException("Cannot set initial crop window padding value to a number < 0 or >= 0.5");
        }
        if (minCropWindowSize < 0) {
            throw new IllegalArgumentException("Cannot set min crop window size to a number < 0");
        }
        // Both ends, 0 and 100, are allowed.
        if (outputCompressQuality < 0 || outputCompressQuality > 100) {
            throw new IllegalArgumentException("Cannot set output compress quality to a number < 0 or > 100");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null guidelines throws NullPointerException here; validate catches it first.
        dest.writeInt(guidelines.ordinal());
        dest.writeFloat(initialCropWindowPaddingRatio);
        dest.writeInt(minCropWindowSize);
        dest.writeInt(outputCompressQuality);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
