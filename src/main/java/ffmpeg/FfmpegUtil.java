package ffmpeg;

import com.arthenica.ffmpegkit.FFprobeKit;
import com.arthenica.ffmpegkit.MediaInformation;

/**
 * Media facts read through FFprobe.
 */
public final class FfmpegUtil {

    /**
     * Duration of the media file at path in microseconds, or 0 when it can't be read.
     */
    public static long getDurationUs(String path) {
        MediaInformation info = FFprobeKit.getMediaInformation(path).getMediaInformation();
        // A failed probe and an empty file both give 0.
        if (info == null || info.getDuration() == null) {
            return 0;
        }
        try {
            // FFprobe gives the duration as seconds in text. Example: "12.5" gives 12500000.
            return (long) (Double.parseDouble(info.getDuration()) * 1000000.0);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
