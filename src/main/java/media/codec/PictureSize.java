package media.codec;

/**
 * The picture size and frame_mbs_only_flag that NalUtils.parseSpsSize takes from an SPS.
 */
public final class PictureSize {
    public final int width;
    public final int height;
    /**
     * False when the SPS allows field coding as well as frame coding.
     */
    public final boolean frameMbsOnlyFlag;

    /**
     * Stores the values as given and checks nothing.
     */
    public PictureSize(int width, int height, boolean frameMbsOnlyFlag) {
        this.width = width;
        this.height = height;
        this.frameMbsOnlyFlag = frameMbsOnlyFlag;
    }
}
