package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.ReturnCode;
import com.syrevio.videomaker.Activity.MultiImageEditVideoActivity;

import app.ads.util.ExportUtils;
import app.export.ExportListener;

import java.io.File;

/**
 * The app's static rendering helpers: frame folders, the helper masks
 * of the mask transitions, the cross-fade, and running an FFmpeg command.
 */
public class RenderUtils {

    /**
     * Folder of image pair index inside the temp folder's folderName child (= ExportUtils.framesDir
     * for R.string.effect_folder). Zero-padded, so the export sorts the pairs by name in order.
     */
    public static File frameFolder(int index, String folderName) {
        // Index 7 gives IMG_007; from 1000 on, four digits sort before IMG_999 by name.
        File dir = new File(new File(ExportUtils.tempFolder, folderName), String.format("IMG_%03d", index));
        // An existing folder is reused as is.
        dir.mkdirs();
        return dir;
    }

    /**
     * Mask of a circle growing from the bottom-right corner; opaque where the next image shows, the
     * whole frame at frame 21.
     */
    public static Bitmap cornerCircleMask(int width, int height, int frame) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // At frame 21 the radius is the diagonal, reaching the top-left corner; 1080x1920 at frame
        // 7 gives about 734 px.
        float radius = (float) Math.sqrt((double) (width * width + height * height)) / 21.0f * frame;
        new Canvas(mask).drawCircle((float) width, (float) height, radius, paint);
        return mask;
    }

    /**
     * Mask of a band growing down from the top edge; the whole frame at frame 21.
     */
    public static Bitmap topBandMask(int width, int height, int frame) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Example: height 1920 at frame 7 gives a 640 px band.
        new Canvas(mask).drawRect(0.0f, 0.0f, (float) width, ((float) height) / 21.0f * frame, paint);
        return mask;
    }

    /**
     * Cross-fade frame: current, then next on top at alpha 255 * frame / 21.
     */
    public static Bitmap crossFade(Bitmap current, Bitmap next, int frame) {
        // The output has the video size; both inputs are drawn unscaled at the top-left.
        Bitmap bitmap = Bitmap.createBitmap(MultiImageEditVideoActivity.videoWidth, MultiImageEditVideoActivity.videoHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(current, 0.0f, 0.0f, null);
        Paint paint = new Paint();
        // Integer math: frame 10 gives 2550 / 21 = 121; frames past 21 stay at 255.
        paint.setAlpha(Math.min(255, 255 * frame / 21));
        canvas.drawBitmap(next, 0.0f, 0.0f, paint);
        return bitmap;
    }

    /** Cross-fade set-up: nothing to prepare. */
    public static void prepareCrossFade() {
    }

    /** Called after a mask shape is drawn: nothing to do. */
    public static void maskDrawn() {
    }

    /**
     * Runs an FFmpeg command line without waiting. Progress (ffmpeg time / totalUs, 0..1) and the
     * end (success or not) go to the listener, on the FFmpeg thread.
     */
    public static void runFfmpeg(String command, long totalUs, ExportListener listener) {
        FFmpegKit.executeAsync(command,
                session -> {
                    boolean success = ReturnCode.isSuccess(session.getReturnCode());
                    if (!success) {
                        Log.e("FFmpeg", "failed (" + session.getReturnCode() + "): " + session.getAllLogsAsString());
                    }
                    // Errors and cancels alike give false; failures are logged first.
                    listener.onComplete(success);
                },
                null,
                statistics -> {
                    if (totalUs > 0) {
                        // Statistics time is in milliseconds, so 5000 ms of a 10,000,000 µs video
                        // gives 0.5; totalUs of 0 or less sends no progress.
                        listener.onProgress((float) (statistics.getTime() * 1000.0 / totalUs));
                    }
                });
    }
}
