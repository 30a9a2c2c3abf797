// Stand-in for the FFmpeg Android library (ffmpeg-kit, com.arthenica.ffmpegkit), which is not served for this build:
// it runs Debian's /usr/bin/ffmpeg / ffprobe (system properties ffmpeg.path, ffprobe.path) with the app's own
// arguments and reports statistics, logs and the end through the app's callbacks.
package com.arthenica.ffmpegkit;

/** One ffmpeg run: its arguments, its output lines and, once it has ended, its return code. */
public class FFmpegSession {
    private final String[] arguments;
    private final StringBuilder logs = new StringBuilder();
    private volatile ReturnCode returnCode;

    public FFmpegSession(String[] arguments) {
        this.arguments = arguments;
    }

    public String[] getArguments() {
        return arguments;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    void setReturnCode(ReturnCode returnCode) {
        this.returnCode = returnCode;
    }

    void addLog(String line) {
        synchronized (logs) {
            logs.append(line).append('\n');
        }
    }

    public String getAllLogsAsString() {
        synchronized (logs) {
            return logs.toString();
        }
    }
}
