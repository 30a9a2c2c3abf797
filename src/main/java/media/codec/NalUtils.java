package media.codec;

import java.util.Arrays;

import bitstream.BitstreamReader;

/**
 * Static helpers for H.264 NAL units: start code search, emulation prevention byte removal and SPS
 * parsing.
 */
public abstract class NalUtils {
    /**
     * Four-byte Annex B start code. findNextStartCode matches only its three-byte tail, 00 00 01.
     */
    public static final byte[] NAL_START_CODE = new byte[]{0, 0, 0, 1};

    /** Pixel aspect ratios indexed by aspect_ratio_idc. */
    public static final float[] PIXEL_ASPECT_RATIOS = new float[] {
        1f /* Unspecified. Assume square */,
        1f,
        12f / 11f,
        10f / 11f,
        16f / 11f,
        40f / 33f,
        24f / 11f,
        20f / 11f,
        32f / 11f,
        80f / 33f,
        18f / 11f,
        15f / 11f,
        64f / 33f,
        160f / 99f,
        4f / 3f,
        3f / 2f,
        2f
    };

    public static PictureSize parseSpsSize(byte[] data, int limit){
        SequenceParams sps = parseSps(data, 3, limit);
        return new PictureSize(sps.width, sps.height, sps.frameMbsOnlyFlag);

    }
    /**
     * Parses an SPS whose one-byte NAL header is at spsPosition and returns width and height in
     * pixels after cropping. Fields must be consumed in exact bitstream order. Unused fields are
     * still read or skipped so that later fields stay aligned.
     */
    public static SequenceParams parseSps(byte[] data, int spsPosition, int limit) {
        BitstreamReader reader = new BitstreamReader(data, spsPosition, limit );

        reader.skipBits(8);
        int profileIdc = reader.readBits(8);
        int constraintsFlagsAndReservedZero2Bits = reader.readBits(8);
        int levelIdc = reader.readBits(8);
        int seqParameterSetId =reader.readUnsignedExpGolomb();

        int chromaFormatIdc = 1; // Default is 4:2:0
        boolean separateColorPlaneFlag = false;
        // Only these profiles code chroma_format_idc, bit depths and scaling matrices. All other
        // profiles keep the 4:2:0 default and go straight to log2_max_frame_num.
        if (profileIdc == 100 || profileIdc == 110 || profileIdc == 122
                || profileIdc == 244 || profileIdc == 44 || profileIdc == 83
                || profileIdc == 86 || profileIdc == 118 || profileIdc == 128
                || profileIdc == 138) {
            chromaFormatIdc = reader.readUnsignedExpGolomb();
            if (chromaFormatIdc == 3) {
                separateColorPlaneFlag = reader.readBit();
            }
            reader.readUnsignedExpGolomb(); // bit_depth_luma_minus8
            reader.readUnsignedExpGolomb(); // bit_depth_chroma_minus8
            reader.skipBit(); // qpprime_y_zero_transform_bypass_flag
            boolean seqScalingMatrixPresentFlag = reader.readBit();
            if (seqScalingMatrixPresentFlag) {
                // 4:4:4 adds four 8x8 lists, giving 12 instead of 8. The first six lists are 4x4
                // with 16 entries, and the rest are 8x8 with 64 entries.
                int scalingListCount = (chromaFormatIdc != 3) ? 8 : 12;
                for (int i = 0; i < scalingListCount; i++) {
                    boolean seqScalingListPresentFlag = reader.readBit();
                    if (seqScalingListPresentFlag) {
                        int sizeOfScalingList = (i < 6) ? 16 : 64;
                        int lastScale = 8;
                        int nextScale = 8;
                        for (int j = 0; j < sizeOfScalingList; j++) {
                            // Lists are parsed only to advance the reader. Once nextScale reaches
                            // 0, no further deltas are coded for this list, so the remaining
                            // entries consume no bits.
                            if (nextScale != 0) {
                                int deltaScale = reader.readSignedExpGolomb();
                                // Wraps into 0..255. For example, lastScale 8 with delta -10 gives
                                // 254.
                                nextScale = (lastScale + deltaScale + 256) % 256;
                            }
                            lastScale = (nextScale == 0) ? lastScale : nextScale;
                        }
                    }
                }
            }
        }

        // Bit length of frame_num in slice headers.
        int frameNumLength = reader.readUnsignedExpGolomb() + 4; // log2_max_frame_num_minus4 + 4;

        int picOrderCountType = reader.readUnsignedExpGolomb();
        int picOrderCntLsbLength = 0;
        boolean deltaPicOrderAlwaysZeroFlag = false;
        if (picOrderCountType == 0) {
            picOrderCntLsbLength = reader.readUnsignedExpGolomb() + 4; // log2_max_pic_order_cnt_lsb_minus4 + 4
        } else if (picOrderCountType == 1) {
            // delta_pic_order_always_zero_flag
            deltaPicOrderAlwaysZeroFlag = reader.readBit();
            reader.readSignedExpGolomb(); // offset_for_non_ref_pic
            reader.readSignedExpGolomb(); // offset_for_top_to_bottom_field
            long numRefFramesInPicOrderCntCycle = reader.readUnsignedExpGolomb(); // num_ref_frames_in_pic_order
            for (int i = 0; i < numRefFramesInPicOrderCntCycle; i++) {
                reader.readUnsignedExpGolomb(); // offset_for_ref_frame[i]
            }
        }

        reader.readUnsignedExpGolomb(); // max_num_ref_frames
        reader.skipBit(); // gaps_in_frame_num_value_allowed_flag

        int picWidthInMbs = reader.readUnsignedExpGolomb() + 1; // pic_width_in_mbs_minus1 +1
        int  picHeightInMapUnits = reader.readUnsignedExpGolomb() + 1; // pic_height_in_map_units_minus1 +1

        boolean frameMbsOnlyFlag = reader.readBit(); // frame_mbs_only_flag
        // Without frame_mbs_only_flag, map units are field pairs, so the frame height in
        // macroblocks doubles.
        int frameHeightInMbs = (2 - (frameMbsOnlyFlag ? 1 : 0)) * picHeightInMapUnits;
        if (!frameMbsOnlyFlag) {
            reader.skipBit(); // mb_adaptive_frame_field_flag
        }

        reader.skipBit(); // direct_8x8_inference_flag
        boolean frameCroppingFlag = reader.readBit(); // frame_cropping_flag

        int frameCropLeftOffset = 0;
        int frameCropRightOffset = 0;
        int frameCropTopOffset = 0;
        int frameCropBottomOffset = 0;
        if (frameCroppingFlag) {
            frameCropLeftOffset = reader.readUnsignedExpGolomb(); // frame_crop_left_offset
            frameCropRightOffset = reader.readUnsignedExpGolomb(); // frame_crop_right_offset
            frameCropTopOffset = reader.readUnsignedExpGolomb(); // frame_crop_top_offset
            frameCropBottomOffset = reader.readUnsignedExpGolomb(); // frame_crop_bottom_offset
        }

        // Square pixels unless the VUI says otherwise.
        float pixelWidthHeightRatio = 1f;

        // Crop offsets are coded in these units rather than in pixels, so they are scaled before
        // being subtracted.
        int cropUnitX = 1;
        int cropUnitY;

        // Monochrome has no chroma subsampling, so only field coding doubles the vertical unit.
        if (chromaFormatIdc == 0 /* monochrome */) {
            cropUnitY = 2 - (frameMbsOnlyFlag ? 1 : 0);
        } else {
            int subWidthC = (chromaFormatIdc == 3 /* 444 */) ? 1 : 2;
            int subHeightC = (chromaFormatIdc == 1 /* 420 */) ? 2 : 1;
            cropUnitX = subWidthC;
            cropUnitY = subHeightC * (2 - (frameMbsOnlyFlag ? 1 : 0));
        }

        // Example: 120x68 macroblocks, frame-only, 4:2:0, bottom crop 4. Width is 120*16 = 1920.
        // Height is 68*16 - 4*2 = 1080.
        int picWidthPx = (picWidthInMbs * 16) - ((frameCropLeftOffset + frameCropRightOffset) * cropUnitX);
        int picHeightPx = (frameHeightInMbs * 16) - ((frameCropTopOffset + frameCropBottomOffset) * cropUnitY);

        boolean vuiParametersPresentFlag = reader.readBit(); // vui_parameters_present_flag
        if (vuiParametersPresentFlag) {
            boolean aspectRatioInfoPresentFlag = reader.readBit(); // aspect_ratio_info_present_flag
            if (aspectRatioInfoPresentFlag) {
                int aspectRatioIdc = reader.readBits(8); // aspect_ratio_idc
                // 255 means the ratio is coded explicitly as two 16-bit values.
                if (aspectRatioIdc == 255 /* Extended_SAR */) {
                    int sarWidth = reader.readBits(16); // sar_width
                    int sarHeight = reader.readBits(16); // sar_height
                    if (sarWidth != 0 && sarHeight != 0) {
                        pixelWidthHeightRatio = (float) sarWidth / sarHeight;
                    } else {
                        // If the sar_width or sar_height are zero, they should be ignored.
                        pixelWidthHeightRatio = 1f;
                    }
                } else if (aspectRatioIdc < PIXEL_ASPECT_RATIOS.length) {
                    // Values from the table length up to 254 match neither branch and keep the
                    // square default.
                    pixelWidthHeightRatio = PIXEL_ASPECT_RATIOS[aspectRatioIdc];
                }
            }
        }
        return new SequenceParams(
                profileIdc,
                constraintsFlagsAndReservedZero2Bits,
                levelIdc,
                seqParameterSetId,
                picWidthPx, // 图像宽度
                picHeightPx, // 图像高度
                pixelWidthHeightRatio,
                separateColorPlaneFlag,
                frameMbsOnlyFlag,
                frameNumLength,
                picOrderCountType,
                picOrderCntLsbLength,
                deltaPicOrderAlwaysZeroFlag);
    }

    /**
     * Guards escapePositions, which is static and shared by all calls, so two calls never fill or
     * resize it at the same time.
     */
    public static final Object lock = new Object();
    /**
     * Only grows, by doubling, and is never shrunk. It holds offsets from the current call only.
     */
    public static int[] escapePositions = new int[10];

    /**
     * Removes H.264/AVC emulation-prevention-three-byte sequences from {@code bytes} up to
     * {@code limit} in place, and returns the new length.
     *
     * @param limit The limit (exclusive) of the data to process.
     * @param bytes The data to process.
     * @return The new length after escape bytes have been removed.
     */
    public static int removeEmulationPrevention(int limit, byte[] bytes) {
        synchronized (lock) {
            int index = 0;
            int escapeCount = 0;
            // The first pass only records the offset of each 00 00 03. No byte moves until all
            // offsets are known.
            while (index < limit) {
                // Look for the next "00 00 03", whose 03 has to be removed.
                while (index < limit - 2
                        && (bytes[index] != 0 || bytes[index + 1] != 0 || bytes[index + 2] != 3)) {
                    index++;
                }
                // Fewer than three bytes remain, so no sequence can start here and the scan ends.
                if (index >= limit - 2) {
                    index = limit;
                }
                if (index < limit) {
                    if (escapePositions.length <= escapeCount) {
                        escapePositions = Arrays.copyOf(escapePositions, escapePositions.length * 2);
                    }
                    escapePositions[escapeCount++] = index;
                    // Resumes right after the 03. For example, 00 00 03 00 00 03 records offsets 0
                    // and 3.
                    index = index + 3;
                }
            }

            // Each recorded sequence loses exactly one byte.
            int newLength = limit - escapeCount;
            int sourceIndex = 0;
            int targetIndex = 0;
            // Compacts in place. targetIndex never passes sourceIndex, and System.arraycopy
            // handles overlapping ranges as if through a temporary copy, so no unread byte is
            // overwritten.
            for (int i = 0; i < escapeCount; i++) {
                int escapePosition = escapePositions[i];
                int copyLength = escapePosition - sourceIndex;
                System.arraycopy(bytes, sourceIndex, bytes, targetIndex, copyLength);
                targetIndex += copyLength;
                bytes[targetIndex++] = 0;
                bytes[targetIndex++] = 0;
                // Note that we're skipping the '03'.
                sourceIndex += copyLength + 3;
            }
            // Copies the tail after the last sequence. With no sequences, the data is copied onto
            // itself and limit is returned. Example: 00 00 03 01 with limit 4 becomes 00 00 01 and
            // returns 3.
            System.arraycopy(bytes, sourceIndex, bytes, targetIndex, newLength - targetIndex);
            return newLength;
        }
    }

    /**
     * Resets state initialized via {@link #findNextStartCode(byte[], int, int, boolean[])} to allow
     * searching the data array from a new offset with a start code beginning at that offset.
     *
     * @param startCodeState The state to reset, of length three at least.
     */
    public static void resetStartCodeState(boolean[] startCodeState) {
        startCodeState[0] = false;
        startCodeState[1] = false;
        startCodeState[2] = false;
    }

    /**
     * Searches for the next NAL unit start code (00 00 01) in the given data.
     *
     * <p>If {@code startCodeState} is not null, it records a start code that may have begun in the
     * previously searched data and is updated for the next call.
     *
     * @param data The data to search.
     * @param offset The offset at which to start searching.
     * @param limit The limit of data to search.
     * @param startCodeState The current search state, or null. The search state array should
     *     be initialized to {@code new boolean[3]}, and only modified by this method or {@link
     *     #resetStartCodeState(boolean[])}.
     * @return The offset of the next start code, or {@code limit} if no start code was found.
     */
    public static int findNextStartCode(byte[] data, int offset, int limit, boolean[] startCodeState) {
        int bytesSearched = limit - offset;

        com.bumptech.glide.Assertions.checkState(bytesSearched >= 0);

        // An empty range returns limit and leaves startCodeState untouched.
        if(bytesSearched == 0)
            return limit;

        // Index 0 means the previous data ended with 00 00 01, index 1 means it ended with 00 00,
        // and index 2 means it ended with 00. A match here returns up to three bytes before
        // offset, so callers must accept a result below offset.
        if (startCodeState != null) {
            // A start code may have begun in the previously searched data.
            if (startCodeState[0]) {
                resetStartCodeState(startCodeState);
                return offset - 3;
            }

            if (bytesSearched > 1 && startCodeState[1] && data[offset] == 1) {
                resetStartCodeState(startCodeState);
                return offset - 2;
            }

            if (bytesSearched > 2 && startCodeState[2] && data[offset] == 0 && data[offset + 1] == 1) {
                resetStartCodeState(startCodeState);
                return offset - 1;
            }
        }

        // The loop never tests the last byte, so a start code ending at limit - 1 is not returned
        // here. With state, it is recorded below and reported by the next call, starting at this
        // limit, as offset - 3.
        int searchLimit = limit - 1;
        // Every third byte is checked; only a 00 or 01 can be part of a start code.
        for (int i = offset + 2 ; i<searchLimit; i=i+3){
            int value = data[i];
            // True only for bytes 0 and 1; a sign-extended byte such as 0xFF fails. Every window
            // of three consecutive bytes contains one tested index, so any start code makes this
            // test fire.
            if ((value & 0xFE) == 0){
                if (data[i - 2] == 0 && data[i - 1] == 0 && value == 1){
                    if (startCodeState != null) {
                        resetStartCodeState(startCodeState);
                    }
                    return i - 2;
                }
                // Step back so that the bytes around this one are checked too.
                i = i - 2;
            }
        }

        if (startCodeState != null) {
            // Record whether the data ends with a partial start code.
            if (bytesSearched > 2) {
                startCodeState[0] = (data[limit - 3] == 0 && data[limit - 2] == 0 && data[limit - 1] == 1);
            } else if (bytesSearched == 2) {
                // With two bytes, a full start code also needs the previous data to have ended
                // with 00.
                startCodeState[0] = startCodeState[2] && (data[limit - 2] == 0 && data[limit - 1] == 1);
            } else {
                // With one byte, a full start code also needs the previous data to have ended with
                // 00 00.
                startCodeState[0] = startCodeState[1] && data[limit - 1] == 1;
            }

            if (bytesSearched > 1) {
                startCodeState[1] = data[limit - 2] == 0 && data[limit - 1] == 0;
            } else {
                startCodeState[1] = startCodeState[2] && data[limit - 1] == 0;
            }
            startCodeState[2] = data[limit -1] == 0;
        }
        return limit;
    }
}
