// Stand-in for the FFmpeg Android library (ffmpeg-kit, com.arthenica.ffmpegkit), which is not served for this build:
// it runs Debian's /usr/bin/ffmpeg / ffprobe (system properties ffmpeg.path, ffprobe.path) with the app's own
// arguments and reports statistics, logs and the end through the app's callbacks.
package com.arthenica.ffmpegkit;

/** What ffprobe tells of a media file; only the duration is kept. */
public class MediaInformation {
    private final String duration;

    public MediaInformation(String duration) {
        this.duration = duration;
    }

    /** Duration in seconds, as ffprobe prints it (e.g. "12.480000"), or null if unknown. */
    public String getDuration() {
        return duration;
    }
}
