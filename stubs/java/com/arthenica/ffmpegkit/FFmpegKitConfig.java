// Stand-in for the FFmpeg Android library (ffmpeg-kit, com.arthenica.ffmpegkit), which is not served for this build:
// it runs Debian's /usr/bin/ffmpeg / ffprobe (system properties ffmpeg.path, ffprobe.path) with the app's own
// arguments and reports statistics, logs and the end through the app's callbacks.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;

public class FFmpegKitConfig {

    /** Splits a command line at spaces; single or double quotes keep a part with spaces whole. */
    public static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean inSingle = false, inDouble = false, started = false;
        for (int i = 0; i < command.length(); i++) {
            char c = command.charAt(i);
            if (c == '\'' && !inDouble) {
                inSingle = !inSingle;
                started = true;
            } else if (c == '"' && !inSingle) {
                inDouble = !inDouble;
                started = true;
            } else if (c == ' ' && !inSingle && !inDouble) {
                if (started) {
                    arguments.add(current.toString());
                    current.setLength(0);
                    started = false;
                }
            } else {
                current.append(c);
                started = true;
            }
        }
        if (started) {
            arguments.add(current.toString());
        }
        return arguments.toArray(new String[0]);
    }
}
