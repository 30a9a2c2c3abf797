package media.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.iterables.CollectionUtils;
import app.iterables.IteratorIterable;
import app.iterables.MappingSequence;
import net.lingala.zip4j.core.HeaderReader;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipModel;
import net.lingala.zip4j.progress.ProgressMonitor;

/** The pure calls of the library copies, each on input made here. */
public class LibraryCopiesTest {

    /**
     * Files and folders made through tmp are deleted after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    // SPS NAL units (header byte 0x67 first, emulation prevention bytes kept) cut from
    // ffmpeg 5.1 -f lavfi -i testsrc=size=WxH -pix_fmt yuv420p -c:v libx264 -f h264 (High profile).
    private static final int[] SPS_320X240 = {0x67, 0x64, 0x00, 0x0d, 0xac, 0xd9, 0x41, 0x41, 0xfb,
        0x01, 0x10, 0x00, 0x00, 0x03, 0x00, 0x10, 0x00, 0x00, 0x03, 0x03, 0x20, 0xf1, 0x42, 0x99, 0x60};
    private static final int[] SPS_1920X1080 = {0x67, 0x64, 0x00, 0x28, 0xac, 0xd9, 0x40, 0x78, 0x02,
        0x27, 0xe5, 0xc0, 0x44, 0x00, 0x00, 0x03, 0x00, 0x04, 0x00, 0x00, 0x03, 0x00, 0xc8, 0x3c, 0x60,
        0xc6, 0x58};

    /**
     * Keeps the low 8 bits of each int, so values above 0x7f need no casts in the tables.
     */
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) out[i] = (byte) values[i];
        return out;
    }

    /** 00 00 00 01 SPS 00 00 00 01 68 (a PPS header): an Annex B stream as the encoder writes it. */
    private static byte[] annexB(int[] sps) {
        byte[] nal = bytes(sps);
        // A new array is all zeros, so only the 01 of each start code needs setting.
        byte[] stream = new byte[4 + nal.length + 5];
        stream[3] = 1;
        System.arraycopy(nal, 0, stream, 4, nal.length);
        stream[stream.length - 2] = 1;
        stream[stream.length - 1] = 0x68;
        return stream;
    }

    // --- NalUtils ---

    @Test
    public void findNextStartCodeLocatesTheSpsAndParseSpsGivesItsPictureSize() {
        byte[] stream = annexB(SPS_320X240);
        int spsStart = NalUtils.findNextStartCode(stream, 0, stream.length, null);
        assertEquals(1, spsStart); // the 00 00 01 tail of the four-byte start code
        // The search resumes past the three-byte code. The range handed to parseSps keeps the zero
        // that leads the second four-byte code.
        int spsEnd = NalUtils.findNextStartCode(stream, spsStart + 3, stream.length, null);
        assertEquals(4 + SPS_320X240.length + 1, spsEnd);

        SequenceParams sps = NalUtils.parseSps(stream, spsStart + 3, spsEnd);
        assertEquals(100, sps.profileIdc);
        assertEquals(320, sps.width);
        assertEquals(240, sps.height);
        assertTrue(sps.frameMbsOnlyFlag);

        // parseSpsSize takes the same SPS behind a three-byte start code.
        PictureSize size = NalUtils.parseSpsSize(Arrays.copyOfRange(stream, spsStart, spsEnd), spsEnd - spsStart);
        assertEquals(320, size.width);
        assertEquals(240, size.height);
    }

    @Test
    public void parseSpsSubtractsTheCropOf1080p() {
        byte[] sps = bytes(SPS_1920X1080);
        SequenceParams params = NalUtils.parseSps(sps, 0, sps.length);
        assertEquals(1920, params.width); // 120 x 16
        assertEquals(1080, params.height); // 68 x 16 - bottom crop 4 x 2
    }

    @Test
    public void findNextStartCodeFindsAStartCodeSplitAcrossTwoCalls() {
        byte[] data = bytes(0x41, 0x9a, 0x00, 0x00, 0x01, 0x65, 0x88);
        // The three flags carry a partial start code from one call to the next.
        boolean[] state = new boolean[3];
        assertEquals(4, NalUtils.findNextStartCode(data, 0, 4, state)); // ends in 00 00: not yet
        assertEquals(2, NalUtils.findNextStartCode(data, 4, data.length, state)); // offset - 2
        // The flags are cleared once the split code is found.
        assertArrayEquals(new boolean[3], state);
    }

    @Test
    public void removeEmulationPreventionDropsEach03AfterTwoZeros() {
        byte[] data = bytes(0x67, 0, 0, 3, 1, 0, 0, 3, 0, 5, 0x7f);
        // Works in place up to the limit and returns the new length; 10 bytes minus two 03s gives
        // 8.
        int length = NalUtils.removeEmulationPrevention(10, data); // the last byte is past limit
        assertEquals(8, length);
        assertArrayEquals(bytes(0x67, 0, 0, 1, 0, 0, 0, 5), Arrays.copyOf(data, length));
        assertEquals(0x7f, data[10]);
    }

    @Test
    public void removeEmulationPreventionHandlesMoreEscapesThanItsInitialTable() {
        // Each group of four is 00 00 03 k with k = i + 1, and each loses its 03.
        int count = NalUtils.escapePositions.length + 3; // forces the table to grow
        byte[] data = new byte[count * 4];
        byte[] expected = new byte[count * 3];
        for (int i = 0; i < count; i++) {
            data[i * 4 + 2] = 3;
            data[i * 4 + 3] = (byte) (i + 1);
            expected[i * 3 + 2] = (byte) (i + 1);
        }
        int length = NalUtils.removeEmulationPrevention(data.length, data);
        assertEquals(count * 3, length);
        assertArrayEquals(expected, Arrays.copyOf(data, length));
    }

    // --- PtsTimestampAdjuster ---

    @Test
    public void adjustAndUnwrapTimestampsAcrossThe33BitWrap() {
        PtsTimestampAdjuster offsetOnly = new PtsTimestampAdjuster(1_000L);
        // adjustTimestamp works in microseconds: the first call maps 5,000,000 to the offset
        // 1,000, so a value 40,000 higher lands at 41,000.
        assertEquals(1_000L, offsetOnly.adjustTimestamp(5_000_000L));
        assertEquals(41_000L, offsetOnly.adjustTimestamp(5_040_000L));

        long wrap = 1L << 33;
        // 90,000 ticks are 1 s at 90 kHz, and 9 ticks are exactly 100 µs, so the microsecond
        // results are whole.
        long first = wrap - 8 - 90_000; // one second before the wrap, a multiple of 9 ticks
        PtsTimestampAdjuster adjuster = new PtsTimestampAdjuster(0L);
        assertEquals(0L, adjuster.unwrapTimestamp(first));
        // Two seconds later the 33-bit PTS has wrapped to a small value.
        assertEquals(2_000_000L, adjuster.unwrapTimestamp(first + 180_000 - wrap));
        // A late frame from before the wrap snaps to the wrap below, not two wraps ahead.
        assertEquals(1_000_000L, adjuster.unwrapTimestamp(wrap - 8));
    }

    // --- SlidingPercentile / WeightedSample ---

    @Test
    public void medianIsTakenOverTheSamplesKeptWithinMaxWeight() {
        SlidingPercentile percentile = new SlidingPercentile(10);
        // With no samples the median is NaN.
        assertTrue(Float.isNaN(percentile.getMedian()));
        percentile.addSample(4, 100f);
        percentile.addSample(4, 100f);
        percentile.addSample(4, 1f);
        percentile.addSample(4, 2f);
        percentile.addSample(2, 3f); // total 18: both 100s are dropped, leaving 1:4, 2:4, 3:2
        // Median at half the kept weight (5): value 1 covers weight 0-4 and value 2 covers 4-8, so
        // 2.
        assertEquals(2f, percentile.getMedian(), 0f);
    }

    @Test
    public void addAfterGetMedianStillDropsTheOldestSample() {
        SlidingPercentile percentile = new SlidingPercentile(10);
        percentile.addSample(5, 9f);
        percentile.addSample(5, 1f);
        assertEquals(1f, percentile.getMedian(), 0f); // leaves the samples sorted by value
        // 15 exceeds 10, so the oldest (9) goes; what is left is 1:5 and 5:5, whose median is 1.
        percentile.addSample(5, 5f); // must drop 9 (oldest), not 1 (smallest)
        assertEquals(1f, percentile.getMedian(), 0f);
    }

    // --- app.iterables ---

    @Test
    public void mappedSequenceTurnsIntoAList() {
        MappingSequence tens = new MappingSequence(
                new IteratorIterable(Arrays.asList(1, 2, 3).iterator()), v -> (Integer) v * 10);
        assertEquals(Arrays.asList(10, 20, 30), CollectionUtils.toList(tens));
    }

    @Test
    public void mappedSequenceOfNoneOrOneTurnsIntoAnEqualList() {
        assertEquals(Collections.emptyList(), CollectionUtils.toList(
                new MappingSequence(new IteratorIterable(Collections.emptyIterator()), v -> v)));
        assertEquals(Collections.singletonList("A"), CollectionUtils.toList(new MappingSequence(
                new IteratorIterable(Collections.singletonList("a").iterator()), v -> ((String) v).toUpperCase())));
    }

    // --- ItemSelectListener, zip part ---

    /** Writes a zip with java.util.zip; a name ending in "/" is a directory entry. */
    private File zip(String... namesAndContents) throws Exception {
        // Names and contents come in pairs; an odd count throws ArrayIndexOutOfBoundsException.
        File file = tmp.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < namesAndContents.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndContents[i]));
                out.write(namesAndContents[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return file;
    }

    /** Reads the zip's model as zip4j's ZipFile does, and unpacks all its entries into out. */
    private static void extract(File zipFile, File out, ProgressMonitor monitor) throws Exception {
        ZipModel model;
        try (RandomAccessFile raf = new RandomAccessFile(zipFile, "r")) {
            model = new HeaderReader(raf).readAllHeaders();
        }
        model.setZipFile(zipFile.getPath());
        // All entries are extracted, in central-directory order.
        new ItemSelectListener(model).extractEntries(
                model.getCentralDirectory().getFileHeaders(), monitor, out.getPath());
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void extractEntriesUnpacksAZipIntoTheFolder() throws Exception {
        File out = tmp.newFolder("out");
        extract(zip("a.txt", "alpha", "empty/", "", "sub/deep/b.txt", "beta"), out, new ProgressMonitor());
        assertEquals("alpha", read(new File(out, "a.txt")));
        assertEquals("beta", read(new File(out, "sub/deep/b.txt"))); // parents made by createParentDirs
        assertTrue(new File(out, "empty").isDirectory());
    }

    @Test
    public void extractEntriesRefusesAnEntryLeavingTheFolder() throws Exception {
        File root = tmp.newFolder("root");
        File out = new File(root, "out");
        assertTrue(out.mkdir());
        // A file, a sibling folder sharing the prefix "out", and a directory entry.
        String[][] escapes = {{"../x", "x"}, {"../out2/y", "y"}, {"../d/", ""}};
        for (String[] entry : escapes) {
            ProgressMonitor monitor = new ProgressMonitor();
            try {
                extract(zip(entry[0], entry[1]), out, monitor);
                fail("extracted " + entry[0]);
            } catch (ZipException expected) {
                // A refused entry also leaves the monitor's result at RESULT_ERROR.
                assertEquals(ProgressMonitor.RESULT_ERROR, monitor.getResult());
            }
        }
        // Nothing was written beside out or inside it.
        assertEquals(Collections.singletonList("out"), Arrays.asList(root.list()));
        assertEquals(0, out.list().length);
    }
}
