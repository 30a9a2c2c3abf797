package media.codec;

/**
 * Shifts timestamps so the first adjusted one equals firstTimestamp, and unwraps 33-bit 90 kHz PTS
 * values. -9223372036854775807 marks an unset timestamp and passes through unchanged.
 */
public final class PtsTimestampAdjuster {
    public long firstTimestamp;
    public long timestampOffset;
    /**
     * Holds the last unadjusted input in microseconds. It is volatile so other threads see it
     * without taking the lock.
     */
    public volatile long lastTimestamp = -9223372036854775807L;

    /**
     * @param firstStreamSampleTimestampUs The desired value for the first adjusted timestamp, or
     *     {@link Long#MAX_VALUE} to leave timestamps without an offset.
     */
    public PtsTimestampAdjuster(long firstStreamSampleTimestampUs) {
        setFirstTimestamp(firstStreamSampleTimestampUs);
    }

    /** Sets the desired first adjusted timestamp us. Only allowed before any timestamp is adjusted. */
    public final synchronized void setFirstTimestamp(long firstStreamSampleTimestampUs) {
        // Make sure no timestamp has been adjusted yet.
        com.bumptech.glide.Assertions.checkState(lastTimestamp == -9223372036854775807L);
        this.firstTimestamp = firstStreamSampleTimestampUs;
    }

    /**
     * @return the adjusted timestamp us corresponding to the given timestamp us.
     */
    public final long adjustTimestamp(long pts) {
        if (pts == -9223372036854775807L) {
            return -9223372036854775807L;
        }

        // The offset is only determined by the first adjusted timestamp.
        if (lastTimestamp != -9223372036854775807L) {
            lastTimestamp = pts;
        } else {
            boolean haveToHandleDeviation = firstTimestamp != Long.MAX_VALUE;
            if(haveToHandleDeviation) {
                // Example: firstTimestamp 0 and first pts 5000000 give an offset of -5000000, so a
                // later 5040000 becomes 40000. With Long.MAX_VALUE the offset stays 0.
                timestampOffset = firstTimestamp - pts;
            }
            synchronized (this) {
                lastTimestamp = pts;
                // Wakes any thread waiting on this object's monitor once the first timestamp is
                // known.
                notifyAll();
            }
        }
        return pts + timestampOffset;
    }

    /**
     * Returns the offset between original timestamp and adjusted timestamp.
     *
     * @return The offset in us, 0 if no offset is applied, or -9223372036854775807 if no
     *     timestamp has been adjusted yet.
     */
    public final long getOffset() {
        return firstTimestamp == Long.MAX_VALUE ? 0L : lastTimestamp == -9223372036854775807L ? -9223372036854775807L : timestampOffset;
    }

    /**
     * Returns the adjusted us timestamp corresponding to the specified 90 kHz PTS, taking
     * wraparound of the 33-bit PTS into account.
     *
     * @param pts The PTS to adjust.
     * @return The adjusted us timestamp.
     */
    public final long unwrapTimestamp(long pts) {
        if(pts == -9223372036854775807L) {
            return -9223372036854775807L;
        }

        if (lastTimestamp != -9223372036854775807L) {
            // The wrap count for the current PTS may be closestWrapCount or (closestWrapCount - 1), and
            // we need to snap to the one closest to lastTimestamp.
            long lastPts = lastTimestamp * 90000L / 1000000L;
            // The wrap period is 2^33 ticks, and adding 2^32 rounds to the nearest wrap. Example:
            // lastPts 2^33 - 900 and pts 100 choose pts + 2^33, which is 1000 ticks ahead.
            long closestWrapCount = (lastPts + 4294967296L) / 8589934592L;
            long ptsWrapBelow = pts + (closestWrapCount - 1) * 8589934592L;
            long ptsWrapAbove = pts + closestWrapCount * 8589934592L;
            pts = Math.abs(ptsWrapBelow - lastPts) < Math.abs(ptsWrapAbove - lastPts) ? ptsWrapBelow : ptsWrapAbove;
        }
        // Convert the 90 kHz value to us before adjusting it.
        return adjustTimestamp(pts * 1000000L / 90000L) ;

    }
}
