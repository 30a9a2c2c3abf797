package media.codec;

/**
 * The three values NalUtils.parseSpsSize reads after the NAL header: two ue(v) values and a flag.
 */
public final class PictureSize {
    public final int width;
    public final int height;
    public final boolean frameMbsOnlyFlag;

    public PictureSize(int width, int height, boolean frameMbsOnlyFlag) {
        this.width = width;
        this.height = height;
        this.frameMbsOnlyFlag = frameMbsOnlyFlag;
    }
}
