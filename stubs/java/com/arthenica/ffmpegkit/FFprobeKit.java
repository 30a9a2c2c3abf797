// Stand-in for the FFmpeg Android library (ffmpeg-kit, com.arthenica.ffmpegkit), which is not served for this build:
// it runs Debian's /usr/bin/ffmpeg / ffprobe (system properties ffmpeg.path, ffprobe.path) with the app's own
// arguments and reports statistics, logs and the end through the app's callbacks.
package com.arthenica.ffmpegkit;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FFprobeKit {

    /** Asks ffprobe for the container duration of the file at path. */
    public static MediaInformationSession getMediaInformation(String path) {
        // Only the format duration is asked for, unlike ffmpeg-kit, which reads ffprobe's full
        // JSON of format, streams and chapters.
        ProcessBuilder builder = new ProcessBuilder(System.getProperty("ffprobe.path", "/usr/bin/ffprobe"),
                "-v", "error", "-show_entries", "format=duration", "-of", "default=noprint_wrappers=1:nokey=1", path);
        try {
            Process process = builder.redirectErrorStream(false).start();
            process.getOutputStream().close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            String duration = out.toString(StandardCharsets.UTF_8.name()).trim();
            if (process.waitFor() != 0 || duration.isEmpty() || duration.equals("N/A")) {
                return new MediaInformationSession(null);
            }
            return new MediaInformationSession(new MediaInformation(duration));
        } catch (IOException e) {
            return new MediaInformationSession(null);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new MediaInformationSession(null);
        }
    }
}
