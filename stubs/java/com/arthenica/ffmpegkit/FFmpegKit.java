// Stand-in for the FFmpeg Android library (ffmpeg-kit, com.arthenica.ffmpegkit), which is not served for this build:
// it runs Debian's /usr/bin/ffmpeg / ffprobe (system properties ffmpeg.path, ffprobe.path) with the app's own
// arguments and reports statistics, logs and the end through the app's callbacks.
package com.arthenica.ffmpegkit;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegKit {
    private static final Pattern TIME = Pattern.compile("time=\\s*(-?)(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    /** Starts ffmpeg with the given command line on a new thread and returns at once. */
    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback,
                                             LogCallback logCallback, StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(FFmpegKitConfig.parseArguments(command));
        // A new thread is started for every call, unlike ffmpeg-kit, which runs async sessions on
        // a shared executor.
        Thread thread = new Thread(() -> {
            run(session, logCallback, statisticsCallback);
            if (completeCallback != null) {
                completeCallback.apply(session);
            }
        }, "ffmpeg");
        thread.start();
        return session;
    }

    /** Runs ffmpeg and waits for its end. */
    public static FFmpegSession execute(String command) {
        FFmpegSession session = new FFmpegSession(FFmpegKitConfig.parseArguments(command));
        run(session, null, null);
        return session;
    }

    private static void run(FFmpegSession session, LogCallback logCallback, StatisticsCallback statisticsCallback) {
        List<String> cmd = new ArrayList<>();
        cmd.add(System.getProperty("ffmpeg.path", "/usr/bin/ffmpeg"));
        cmd.addAll(Arrays.asList(session.getArguments()));
        try {
            Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            process.getOutputStream().close();
            // ffmpeg ends its progress lines with '\r' and its other lines with '\n'.
            Reader reader = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8);
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = reader.read()) != -1) {
                if (c == '\r' || c == '\n') {
                    if (line.length() > 0) {
                        onLine(session, line.toString(), logCallback, statisticsCallback);
                        line.setLength(0);
                    }
                } else {
                    line.append((char) c);
                }
            }
            if (line.length() > 0) {
                onLine(session, line.toString(), logCallback, statisticsCallback);
            }
            session.setReturnCode(new ReturnCode(process.waitFor()));
        } catch (IOException e) {
            session.addLog(String.valueOf(e));
            session.setReturnCode(new ReturnCode(1));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            session.setReturnCode(new ReturnCode(ReturnCode.CANCEL));
        }
    }

    private static void onLine(FFmpegSession session, String text, LogCallback logCallback,
                               StatisticsCallback statisticsCallback) {
        session.addLog(text);
        if (logCallback != null) {
            logCallback.apply(new Log(text));
        }
        Matcher m = TIME.matcher(text);
        if (statisticsCallback != null && text.contains("frame=") && m.find() && m.group(1).isEmpty()) {
            double ms = (Integer.parseInt(m.group(2)) * 3600 + Integer.parseInt(m.group(3)) * 60
                    + Double.parseDouble(m.group(4))) * 1000.0;
            statisticsCallback.apply(new Statistics(ms));
        }
    }
}
