package app.crop;

/**
 * When the crop screen draws its rule-of-thirds guidelines.
 */
public enum GuidelinesMode {
    /**
     * Order is part of the parcel format, since CropImageOptions sends the ordinal.
     */
    OFF,
    ON_TOUCH,
    ON
}
