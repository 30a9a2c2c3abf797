package bitstream;

/**
 * Reads bits from an H.264 NAL unit payload between offset and limit, skipping each emulation
 * prevention byte (the 03 in 00 00 03) as it goes.
 */
public final class BitstreamReader {
    private final byte[] data;
    private final int byteLimit;
    // The byte being read and the bit position in it (0 = most significant bit).
    private int byteOffset;
    private int bitOffset;

    public BitstreamReader(byte[] data, int offset, int limit) {
        this.data = data;
        this.byteOffset = offset;
        this.byteLimit = limit;
        this.bitOffset = 0;
    }

    public void skipBit() {
        if (++bitOffset == 8) {
            bitOffset = 0;
            // Crossing into the next byte also steps over it when it is an emulation prevention
            // byte.
            byteOffset += shouldSkipByte(byteOffset + 1) ? 2 : 1;
        }
    }

    public void skipBits(int numBits) {
        int oldByteOffset = byteOffset;
        int numBytes = numBits / 8;
        byteOffset += numBytes;
        // Example: at bit 6, skipBits(5) moves 0 whole bytes, bit 11 becomes bit 3 of the next
        // byte.
        bitOffset += numBits - (numBytes * 8);
        if (bitOffset > 7) {
            byteOffset++;
            bitOffset -= 8;
        }
        // Every emulation prevention byte crossed moves the position on by one more byte.
        for (int i = oldByteOffset + 1; i <= byteOffset; i++) {
            if (shouldSkipByte(i)) {
                byteOffset++;
                // Another 03 needs two fresh zero bytes first, so the scan resumes three bytes on.
                i += 2;
            }
        }
    }

    public boolean readBit() {
        boolean value = (data[byteOffset] & (0x80 >> bitOffset)) != 0;
        skipBit();
        return value;
    }

    public int readBits(int numBits) {
        int returnValue = 0;
        bitOffset += numBits;
        // Stops at more than 8, so a read ending exactly on a byte boundary takes its last byte
        // below.
        while (bitOffset > 8) {
            bitOffset -= 8;
            returnValue |= (data[byteOffset] & 0xFF) << bitOffset;
            byteOffset += shouldSkipByte(byteOffset + 1) ? 2 : 1;
        }
        returnValue |= (data[byteOffset] & 0xFF) >> (8 - bitOffset);
        // Drops bits read from before the start position; numBits must be 1 to 32.
        returnValue &= 0xFFFFFFFF >>> (32 - numBits);
        if (bitOffset == 8) {
            bitOffset = 0;
            byteOffset += shouldSkipByte(byteOffset + 1) ? 2 : 1;
        }
        return returnValue;
    }

    /** ue(v): leading zero bits, a one, then as many bits again. */
    public int readUnsignedExpGolomb() {
        return readExpGolombCodeNum();
    }

    /** se(v): 1, 2, 3, 4 ... map to 1, -1, 2, -2 ... */
    public int readSignedExpGolomb() {
        int codeNum = readExpGolombCodeNum();
        // codeNum 0 gives 0, 3 gives 2, 4 gives -2.
        return ((codeNum % 2) == 0 ? -1 : 1) * ((codeNum + 1) / 2);
    }

    private int readExpGolombCodeNum() {
        int leadingZeros = 0;
        while (!readBit()) {
            leadingZeros++;
        }
        // Example: bits 00101 give 2 zeros, then 01, so 3 + 1 = 4.
        return (1 << leadingZeros) - 1 + (leadingZeros > 0 ? readBits(leadingZeros) : 0);
    }

    private boolean shouldSkipByte(int offset) {
        // Needs two bytes behind and the byte itself before the limit.
        return 2 <= offset && offset < byteLimit && data[offset] == (byte) 0x03
                && data[offset - 2] == (byte) 0x00 && data[offset - 1] == (byte) 0x00;
    }
}
