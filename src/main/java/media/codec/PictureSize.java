package media.codec;

/**
 * The three values NalUtils.parseSpsSize reads from the start of a parameter set: two ids and a flag.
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
