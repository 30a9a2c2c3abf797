/*
 * Carries the values read from one H.264 sequence parameter set as an immutable record; the
 * constructor only copies its thirteen arguments, so any cropping or range checking happens before
 * construction.
 */
package media.codec;

/**
 * The fields of an H.264 sequence parameter set that NalUtils.parseSps reads. width and height are in
 * pixels after cropping.
 */
public final class SequenceParams {
    public final int profileIdc;
    /**
     * The SPS's constraint_set flags and reserved_zero_2bits are kept together in this one int
     * rather than in separate fields.
     */
    public final int constraintsFlagsAndReservedZero2Bits;
    public final int levelIdc;
    public final int seqParameterSetId;
    public final int width;
    public final int height;
    public final float pixelWidthHeightRatio;
    /**
     * In H.264 this flag is present only when chroma_format_idc is 3 (4:4:4); for other streams it
     * is expected to be false.
     */
    public final boolean separateColorPlaneFlag;
    public final boolean frameMbsOnlyFlag;
    public final int frameNumLength;
    /**
     * Selects which of the fields below matter: per H.264, picOrderCntLsbLength applies to type 0
     * and deltaPicOrderAlwaysZeroFlag to type 1.
     */
    public final int picOrderCountType;
    public final int picOrderCntLsbLength;
    public final boolean deltaPicOrderAlwaysZeroFlag;

    public SequenceParams(int profileIdc, int constraintsFlagsAndReservedZero2Bits, int levelIdc,
            int seqParameterSetId, int width, int height, float pixelWidthHeightRatio,
            boolean separateColorPlaneFlag, boolean frameMbsOnlyFlag, int frameNumLength,
            int picOrderCountType, int picOrderCntLsbLength, boolean deltaPicOrderAlwaysZeroFlag) {
        this.profileIdc = profileIdc;
        this.constraintsFlagsAndReservedZero2Bits = constraintsFlagsAndReservedZero2Bits;
        this.levelIdc = levelIdc;
        this.seqParameterSetId = seqParameterSetId;
        this.width = width;
        this.height = height;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
        this.separateColorPlaneFlag = separateColorPlaneFlag;
        this.frameMbsOnlyFlag = frameMbsOnlyFlag;
        this.frameNumLength = frameNumLength;
        this.picOrderCountType = picOrderCountType;
        this.picOrderCntLsbLength = picOrderCntLsbLength;
        this.deltaPicOrderAlwaysZeroFlag = deltaPicOrderAlwaysZeroFlag;
    }
}
