// Stand-in for the FFmpeg Android library (ffmpeg-kit, com.arthenica.ffmpegkit), which is not served for this build:
// it runs Debian's /usr/bin/ffmpeg / ffprobe (system properties ffmpeg.path, ffprobe.path) with the app's own
// arguments and reports statistics, logs and the end through the app's callbacks.
package com.arthenica.ffmpegkit;

public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
