/*
 * Drives the multi-image video editor screen from one Runnable whose action code picks the work:
 * showing or hiding the processing overlay, pausing playback and scheduling a timer, rendering
 * transition frames, rewinding or advancing the preview, or building a banner ad. The render path
 * (code 5) handles effect codes 19 and above itself and hands lower codes to the activity's
 * generateFrames. For each adjacent pair of bitmaps in MyApplication.pendingItems, it renders 22
 * frames in which a shape is erased from a copy of the first image and the copy is laid over the
 * second. Each frame is written as a JPEG and appended to the activity's frameList. The static
 * flag stopRequested is polled throughout, and the outcome is reported by posting a new RenderTask
 * with code 2 (stopped) or 3 (finished) through runOnUiThread.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import androidx.activity.AppUtils;
import androidx.activity.UiRunnable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.bumptech.glide.RenderUtils;
import com.syrevio.videomaker.Activity.MultiImageEditVideoActivity;
import com.syrevio.videomaker.R;
import com.syrevio.videomaker.Util.MyApplication;
import app.ads.util.ExportUtils;
import app.ads.util.MaskGrid;
import com.syrevio.videomaker.model.FrameItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Random;

/**
 * Each instance is single-purpose: run() acts on the code fixed at construction. The render branch
 * creates fresh instances with codes 2 and 3 to report its result, and case 4 hands this same
 * instance to a UiRunnable.
 */
public final class RenderTask implements Runnable {

    /**
     * Selects the branch in run(). Codes 0 to 6 have their own cases, and any other value falls to
     * the default branch, which builds the banner ad.
     */
    public final int action;
    /**
     * Host screen whose views, flags, handler and lists every branch reads or changes; the task
     * holds this reference and copies nothing from it.
     */
    public final MultiImageEditVideoActivity activity;

    /**
     * Stores both values without checking them, so an unknown action code is not rejected here and
     * later runs the ad branch.
     */
    public RenderTask(MultiImageEditVideoActivity activity, int action) {
        this.action    = action;
        this.activity = activity;
    }

    /**
     * Dispatches on the action code. Every case ends in a return, so no case falls through into
     * the next one.
     */
    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Cases 0 and 2 do the same thing: the overlay is made visible before
                // startProcessing() is called. Code 2 is the one the render branch posts after a
                // stop was requested.
                this.activity.processLayout.setVisibility(View.VISIBLE);
                this.activity.startProcessing();
                return;
            case 1:
                // Cases 1 and 3 only hide the overlay. Code 3 is posted by the render branch after
                // all pairs were rendered without a stop.
                this.activity.processLayout.setVisibility(View.GONE);
                return;
            case 2:
                this.activity.processLayout.setVisibility(View.VISIBLE);
                this.activity.startProcessing();
                return;
            case 3:
                this.activity.processLayout.setVisibility(View.GONE);
                return;
            case 4:
                // The playing flag is set before pausePlayer() is called. The follow-up runnable is
                // stored on the activity, so it can be removed from the same handler later.
                this.activity.isPlaying = true;
                this.activity.pausePlayer();
                // The UiRunnable receives this same task together with the code 25. It is posted
                // 500 ms later, so it runs after pausePlayer() has returned.
                this.activity.timerRunnable = new UiRunnable(25, this);
                this.activity.handler.postDelayed(this.activity.timerRunnable, 500L);
                return;
            case 5: {
                // The effect code is read once here. Codes below 19 skip the whole block and go to
                // generateFrames; in random mode the local value is replaced for each image pair.
                int effect = this.activity.effectType;
                if (effect >= 19) {
                    // The stop flag is cleared before any work starts. Otherwise a stop left over
                    // from an earlier run would end this one at the first check.
                    MultiImageEditVideoActivity.stopRequested = false;
                    // The frames directory is deleted recursively when it exists, so files left by
                    // an earlier render are gone before new frames are written.
                    File file = ExportUtils.framesDir;
                    if (file.exists()) {
                        ExportUtils.deleteRecursively(file);
                    }
                    System.currentTimeMillis();
                    Bitmap current = null;
                    MultiImageEditVideoActivity host = this.activity;
                    int index = 0;
                    // Walks adjacent pairs: the loop body reads items index and index + 1. With 4
                    // pending bitmaps it runs for (0,1), (1,2) and (2,3), giving 3 pair folders.
                    // With 0 or 1 items it does not run, and the task reports success with
                    // isGenerated set to true.
                    while (index < MyApplication.pendingItems.size() - 1) {
                        // The folder is computed from the pair's start index before index is
                        // incremented below, so pair (2,3) writes into the folder for index 2.
                        File folder = RenderUtils.frameFolder(index, host.getString(R.string.effect_folder));
                        if (MultiImageEditVideoActivity.stopRequested) {
                            break;
                        }
                        // Random mode is tested against host.effectType, not the local effect, so
                        // a new code is drawn from ExportUtils.ids19to45 for every pair. Each
                        // frame of one pair still uses the same code.
                        if (MultiImageEditVideoActivity.useRandomEffect && host.effectType == 19) {
                            effect = ExportUtils.ids19to45[new Random().nextInt(ExportUtils.ids19to45.length)];
                        }
                        // On the first pair, or when the carried bitmap is null or recycled, the
                        // start image is read from the list. Otherwise it is the previous pair's
                        // end image, which is the same object the list holds at this index.
                        if (index == 0 || current == null || current.isRecycled()) {
                            current = (Bitmap) MyApplication.pendingItems.get(index);
                        }
                        index++;
                        // The cast assumes every entry of pendingItems is a Bitmap; any other type
                        // throws ClassCastException and ends the task.
                        Bitmap next = (Bitmap) MyApplication.pendingItems.get(index);
                        System.gc();
                        // A fresh 22 by 22 grid is built for each pair; only effect 32 reads it.
                        // Starting from zeros means no marks from the previous pair carry over.
                        // The nested loop sets the zeros again on top of the array's default
                        // values.
                        MaskGrid.grid = (int[][]) Array.newInstance(Integer.TYPE, (int) 22.0f, (int) 22.0f);
                        for (int[] row : MaskGrid.grid) {
                            for (int column = 0; column < row.length; column++) {
                                row[column] = 0;
                            }
                        }
                        // Each effect draws a mask that cuts the current image away, revealing the next one over 22 frames.
                        int frame = 0;
                        // Each pass either breaks on a stop request or increments frame, including
                        // after an I/O error. So a pair yields at most 22 frames, numbered 0 to
                        // 21.
                        while (((float) frame) < 22.0f && !MultiImageEditVideoActivity.stopRequested) {
                            // Float copy of the frame number that most effects scale by. At 21,
                            // many of the shapes below reach the full frame.
                            float progress = (float) frame;
                            // The mask starts as a full-size copy of the current image. Every
                            // effect then erases part of it, and whatever remains covers the next
                            // image in the final frame.
                            Bitmap mask = Bitmap.createBitmap(MultiImageEditVideoActivity.videoWidth, MultiImageEditVideoActivity.videoHeight, Bitmap.Config.ARGB_8888);
                            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                            // DST_OUT clears the destination wherever the drawn source is opaque.
                            // Drawing a black shape with this paint therefore erases the current
                            // image inside the shape, and the next image shows through there.
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                            Canvas canvas = new Canvas(mask);
                            canvas.drawBitmap(current, 0.0f, 0.0f, null);
                            if (effect == 19) {
                                // Effects 19 and 25 take a ready-made mask bitmap from RenderUtils
                                // for this frame and punch it out with the same DST_OUT paint.
                                canvas.drawBitmap(RenderUtils.cornerCircleMask(MultiImageEditVideoActivity.videoWidth,
                                                MultiImageEditVideoActivity.videoHeight, frame),
                                        0.0f,
                                        0.0f,
                                        paint);
                            } else if (effect == 20) {
                                int width = MultiImageEditVideoActivity.videoWidth;
                                int height = MultiImageEditVideoActivity.videoHeight;
                                Paint shapePaint = AppUtils.newPaint(Color.BLACK, true);
                                shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                Bitmap shape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                Canvas shapeCanvas = new Canvas(shape);
                                // Effect 20 grows a plus sign from the center. With width 720, dx
                                // rises by about 17.1 px per frame and reaches 360 at frame 21, so
                                // the vertical bar then spans the whole width.
                                float dx = ((float) width) / 42.0f * progress;
                                float dy = ((float) height) / 42.0f * progress;
                                Path path = new Path();
                                // The path traces the plus as one outline: a vertical bar 2·dx
                                // wide over the full height, crossed by a horizontal bar 2·dy tall
                                // over the full width.
                                path.moveTo(((float) width) / 2.0f + dx, 0.0f);
                                path.lineTo(((float) width) / 2.0f + dx, (((float) height) / 2.0f) - dy);
                                float right = (float) width;
                                path.lineTo(right, (((float) height) / 2.0f) - dy);
                                path.lineTo(right, (((float) height) / 2.0f) + dy);
                                path.lineTo(((float) width) / 2.0f + dx, (((float) height) / 2.0f) + dy);
                                path.lineTo(((float) width) / 2.0f + dx, (float) height);
                                path.lineTo(((float) width) / 2.0f - dx, (float) height);
                                path.lineTo(((float) width) / 2.0f - dx, (((float) height) / 2.0f) - dy);
                                path.lineTo(0.0f, (((float) height) / 2.0f) - dy);
                                path.lineTo(0.0f, (((float) height) / 2.0f) + dy);
                                path.lineTo(((float) width) / 2.0f - dx, (((float) height) / 2.0f) + dy);
                                path.lineTo(((float) width) / 2.0f - dx, 0.0f);
                                path.close();
                                shapeCanvas.drawPath(path, shapePaint);
                                RenderUtils.maskDrawn();
                                canvas.drawBitmap(shape, 0.0f, 0.0f, paint);
                            } else if (effect == 21) {
                                int width = MultiImageEditVideoActivity.videoWidth;
                                int height = MultiImageEditVideoActivity.videoHeight;
                                Paint shapePaint = new Paint();
                                shapePaint.setColor(Color.BLACK);
                                shapePaint.setStrokeCap(Paint.Cap.BUTT);
                                shapePaint.setAntiAlias(true);
                                shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                Bitmap shape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                // Integer division happens before the multiply. With width 720,
                                // width / 21 is 34, so dx is 34·frame and reaches 714 at frame 21.
                                float dx = (float) (width / 21 * frame);
                                float dy = (float) (height / 21 * frame);
                                Canvas shapeCanvas = new Canvas(shape);
                                Path path = new Path();
                                path.moveTo(0.0f, (float) height);
                                // The two cubics run from bottom-left to top-right and back. Their
                                // control points sit at the center offset by (−dx, −dy) and (+dx,
                                // +dy), so the lens around the diagonal bulges wider each frame;
                                // at frame 0 it has no width.
                                path.cubicTo(0.0f, (float) height, (((float) width) / 2.0f) - dx, (((float) height) / 2.0f) - dy, (float) width, 0.0f);
                                path.cubicTo((float) width, 0.0f, (((float) width) / 2.0f) + dx, (((float) height) / 2.0f) + dy, 0.0f, (float) height);
                                path.close();
                                shapeCanvas.drawPath(path, shapePaint);
                                RenderUtils.maskDrawn();
                                canvas.drawBitmap(shape, 0.0f, 0.0f, paint);
                            } else if (effect == 22) {
                                int width = MultiImageEditVideoActivity.videoWidth;
                                int height = MultiImageEditVideoActivity.videoHeight;
                                Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                shapePaint.setColor(Color.BLACK);
                                Bitmap shape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                Canvas shapeCanvas = new Canvas(shape);
                                // The radius works out to the full diagonal, sqrt(w² + h²): for
                                // 720 by 1280 that is about 1468.6, well past the half diagonal
                                // needed to cover the frame from the center. The products are int,
                                // so they overflow once 2·width or 2·height passes 46340.
                                float radius = (float) Math.sqrt((double) ((((width * 2) * (width * 2)) + ((height * 2) * (height * 2))) / 4));
                                shapePaint.setColor(Color.BLACK);
                                // Effect 22 inverts the usual mask. The shape bitmap is filled
                                // black, then a transparent circle is drawn with SRC_OUT, which
                                // clears the pixels it covers. The result is black everywhere
                                // except a round hole.
                                shapeCanvas.drawColor(Color.BLACK);
                                shapePaint.setColor(Color.TRANSPARENT);
                                shapePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                                // The hole's radius falls by radius/21 each frame and is 0 at
                                // frame 21. The next image is therefore revealed from the edges
                                // inward, until the whole frame shows it.
                                shapeCanvas.drawCircle(((float) width) / 2.0f, ((float) height) / 2.0f, radius - (radius / 21.0f) * progress, shapePaint);
                                RenderUtils.maskDrawn();
                                canvas.drawBitmap(shape, 0.0f, 0.0f, paint);
                            } else if (effect == 23) {
                                int width = MultiImageEditVideoActivity.videoWidth;
                                int height = MultiImageEditVideoActivity.videoHeight;
                                Paint shapePaint = AppUtils.newPaint(Color.BLACK, true);
                                shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                Bitmap shape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                // Effect 23 grows a circle from the bottom-left corner. Its radius
                                // is diagonal/21·progress, so at frame 21 it reaches the top-right
                                // corner and covers the frame.
                                new Canvas(shape).drawCircle(0.0f, (float) height, (((float) Math.sqrt((double) ((height * height) + (width * width)))) / 21.0f) * progress, shapePaint);
                                RenderUtils.maskDrawn();
                                canvas.drawBitmap(shape, 0.0f, 0.0f, paint);
                            } else if (effect == 24) {
                                int width = MultiImageEditVideoActivity.videoWidth;
                                int height = MultiImageEditVideoActivity.videoHeight;
                                Paint shapePaint = AppUtils.newPaint(Color.BLACK, true);
                                shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                Bitmap shape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                // Effect 24 grows a circle from the center with radius
                                // diagonal/21·progress. It reaches the corners at half the
                                // diagonal, so from frame 11 on the frame is fully covered.
                                new Canvas(shape).drawCircle(((float) width) / 2.0f, ((float) height) / 2.0f, ((float) Math.sqrt((double) ((((height * 2) * (height * 2)) + ((width * 2) * (width * 2))) / 4))) / 21.0f * progress, shapePaint);
                                RenderUtils.maskDrawn();
                                canvas.drawBitmap(shape, 0.0f, 0.0f, paint);
                            } else if (effect == 25) {
                                canvas.drawBitmap(RenderUtils.cornerCircleMask(MultiImageEditVideoActivity.videoWidth,
                                                MultiImageEditVideoActivity.videoHeight, frame),
                                        0.0f,
                                        0.0f,
                                        paint);
                            } else if (effect == 26) {
                                int width = MultiImageEditVideoActivity.videoWidth;
                                int height = MultiImageEditVideoActivity.videoHeight;
                                Paint shapePaint = AppUtils.newPaint(Color.BLACK, true);
                                shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                Bitmap shape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                Canvas shapeCanvas = new Canvas(shape);
                                Path path = new Path();
                                // Effect 26 grows a diamond from the center with half-diagonals dx
                                // and dy. At frame 21 these equal the width and height, and each
                                // corner lies exactly on an edge, so the frame is covered.
                                float dx = ((float) width) / 21.0f * progress;
                                float dy = ((float) height) / 21.0f * progress;
                                float centerX = ((float) width) / 2.0f;
                                float centerY = ((float) height) / 2.0f;
                                path.moveTo(centerX, centerY - dy);
                                path.lineTo(centerX + dx, centerY);
                                path.lineTo(centerX, centerY + dy);
                                path.lineTo(centerX - dx, centerY);
                                path.lineTo(centerX, centerY - dy);
                                path.close();
                                shapeCanvas.drawPath(path, shapePaint);
                                canvas.drawBitmap(shape, 0.0f, 0.0f, paint);
                            } else if (effect == 27) {
                                int width = MultiImageEditVideoActivity.videoWidth;
                                int height = MultiImageEditVideoActivity.videoHeight;
                                Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                shapePaint.setColor(Color.BLACK);
                                shapePaint.setColor(Color.TRANSPARENT);
                                shapePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                                Bitmap shape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                Canvas shapeCanvas = new Canvas(shape);
                                // Effect 27 is the inverse of 26. The shape bitmap starts fully
                                // black, and the diamond drawn below with SRC_OUT cuts a
                                // transparent hole into it.
                                shapeCanvas.drawColor(Color.BLACK);
                                Path path = new Path();
                                // The half-diagonals shrink from the full width and height at
                                // frame 0 to 0 at frame 21. The hole closes toward the center
                                // while the black area, and so the next image, spreads inward.
                                float dx = ((float) width) - ((float) width) / 21.0f * progress;
                                float dy = ((float) height) - ((float) height) / 21.0f * progress;
                                float centerX = ((float) width) / 2.0f;
                                float centerY = ((float) height) / 2.0f;
                                path.moveTo(centerX, centerY - dy);
                                path.lineTo(centerX + dx, centerY);
                                path.lineTo(centerX, dy + centerY);
                                path.lineTo(centerX - dx, centerY);
                                path.lineTo(centerX, centerY - dy);
                                path.close();
                                shapePaint.setColor(Color.TRANSPARENT);
                                shapePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                                shapeCanvas.drawPath(path, shapePaint);
                                RenderUtils.maskDrawn();
                                canvas.drawBitmap(shape, 0.0f, 0.0f, paint);
                            } else if (effect == 28) {
                                int width = MultiImageEditVideoActivity.videoWidth;
                                int height = MultiImageEditVideoActivity.videoHeight;
                                Bitmap shape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                Canvas shapeCanvas = new Canvas(shape);
                                // Effect 28 draws four ovals, each centered on one edge of the
                                // frame, whose reach into the frame grows by width/42 or height/42
                                // per frame, up to the center line at frame 21.
                                float dy = ((float) height) / 42.0f * progress;
                                float dx = ((float) width) / 42.0f * progress;
                                RectF leftOval = new RectF(-dx, 0.0f, dx, (float) height);
                                RectF topOval = new RectF(0.0f, -dy, (float) width, dy);
                                RectF rightOval = new RectF(((float) width) - dx, 0.0f, dx + ((float) width), (float) height);
                                RectF bottomOval = new RectF(0.0f, ((float) height) - dy, (float) width, dy + ((float) height));
                                // The ovals use the shared MaskGrid.blackPaint, not a paint set up
                                // here. How they affect the mask depends on how that paint is
                                // configured.
                                Paint ovalPaint = MaskGrid.blackPaint;
                                shapeCanvas.drawOval(leftOval, ovalPaint);
                                shapeCanvas.drawOval(topOval, ovalPaint);
                                shapeCanvas.drawOval(rightOval, ovalPaint);
                                shapeCanvas.drawOval(bottomOval, ovalPaint);
                                RenderUtils.maskDrawn();
                                canvas.drawBitmap(shape, 0.0f, 0.0f, paint);
                            } else if (effect == 29) {
                                int width = MultiImageEditVideoActivity.videoWidth;
                                int height = MultiImageEditVideoActivity.videoHeight;
                                Paint shapePaint = AppUtils.newPaint(Color.BLACK, true);
                                shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                Bitmap shape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                Canvas shapeCanvas = new Canvas(shape);
                                // Effect 29 builds an X from two bands along the diagonals, each a
                                // six-sided contour that widens by width/42 and height/42 per
                                // frame.
                                float dx = ((float) width) / 42.0f * progress;
                                float dy = ((float) height) / 42.0f * progress;
                                Path path = new Path();
                                path.moveTo(0.0f, dy);
                                path.lineTo(0.0f, 0.0f);
                                path.lineTo(dx, 0.0f);
                                path.lineTo((float) width, ((float) height) - dy);
                                float right = (float) width;
                                path.lineTo(right, (float) height);
                                path.lineTo(right - dx, (float) height);
                                path.lineTo(0.0f, dy);
                                path.close();
                                // The second contour is the band along the other diagonal. It is
                                // added to the same path, so one drawPath call fills both bands.
                                path.moveTo(right - dx, 0.0f);
                                path.lineTo((float) width, 0.0f);
                                path.lineTo((float) width, dy);
                                path.lineTo(dx, (float) height);
                                path.lineTo(0.0f, (float) height);
                                path.lineTo(0.0f, ((float) height) - dy);
                                path.lineTo(right - dx, 0.0f);
                                path.close();
                                shapeCanvas.drawPath(path, shapePaint);
                                canvas.drawBitmap(shape, 0.0f, 0.0f, paint);
                            } else if (effect == 30) {
                                int width = MultiImageEditVideoActivity.videoWidth;
                                int height = MultiImageEditVideoActivity.videoHeight;
                                Paint shapePaint = new Paint();
                                shapePaint.setColor(Color.BLACK);
                                shapePaint.setStrokeCap(Paint.Cap.BUTT);
                                shapePaint.setAntiAlias(true);
                                shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                Bitmap shape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                // The bar width uses integer division before the multiply. With
                                // width 720 it grows by 34 px per frame.
                                float barWidth = (float) (width / 21 * frame);
                                Canvas shapeCanvas = new Canvas(shape);
                                Path path = new Path();
                                // The outline is an hourglass-like vertical bar: ±barWidth around
                                // the center at the top and bottom edges, narrowing to ±barWidth/2
                                // between one sixth and five sixths of the height.
                                path.moveTo((float) (width / 2), 0.0f);
                                path.lineTo(((float) (width / 2)) - barWidth, 0.0f);
                                path.lineTo(((float) (width / 2)) - (barWidth / 2.0f), (float) (height / 6));
                                path.lineTo(((float) (width / 2)) - (barWidth / 2.0f), (float) (height - (height / 6)));
                                float bottom = (float) height;
                                path.lineTo(((float) (width / 2)) - barWidth, bottom);
                                path.lineTo(((float) (width / 2)) + barWidth, bottom);
                                path.lineTo(((float) (width / 2)) + (barWidth / 2.0f), (float) (height - (height / 6)));
                                path.lineTo(((float) (width / 2)) + (barWidth / 2.0f), (float) (height / 6));
                                path.lineTo(((float) (width / 2)) + barWidth, 0.0f);
                                path.lineTo(((float) (width / 2)) - barWidth, 0.0f);
                                path.close();
                                shapeCanvas.drawPath(path, shapePaint);
                                RenderUtils.maskDrawn();
                                canvas.drawBitmap(shape, 0.0f, 0.0f, paint);
                            } else if (effect == 31) {
                                int width = MultiImageEditVideoActivity.videoWidth;
                                int height = MultiImageEditVideoActivity.videoHeight;
                                // Radius is half the diagonal, with the int division by 4 done
                                // before the square root. The oval built from it circumscribes the
                                // frame, so the pie wedges reach every corner.
                                float radius = (float) Math.sqrt((double) (((height * height) + (width * width)) / 4));
                                Paint shapePaint = AppUtils.newPaint(Color.BLACK, true);
                                shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                Bitmap shape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                Canvas shapeCanvas = new Canvas(shape);
                                RectF oval = new RectF();
                                float centerX = ((float) width) / 2.0f;
                                float centerY = ((float) height) / 2.0f;
                                oval.set(centerX - radius, centerY - radius, centerX + radius, radius + centerY);
                                // Each of the four wedges starts at 90, 180, 270 or 360 degrees,
                                // measured clockwise from the positive x axis, and sweeps 90/21
                                // degrees per frame. At frame 7 each spans 30 degrees; at frame 21
                                // the four together close the full circle.
                                float sweep = (90.0f / 21.0f) * progress;
                                shapeCanvas.drawArc(oval, 90.0f, sweep, true, shapePaint);
                                shapeCanvas.drawArc(oval, 180.0f, sweep, true, shapePaint);
                                shapeCanvas.drawArc(oval, 270.0f, sweep, true, shapePaint);
                                shapeCanvas.drawArc(oval, 360.0f, sweep, true, shapePaint);
                                RenderUtils.maskDrawn();
                                canvas.drawBitmap(shape, 0.0f, 0.0f, paint);
                            } else if (effect == 32) {
                                int width = MultiImageEditVideoActivity.videoWidth;
                                int height = MultiImageEditVideoActivity.videoHeight;
                                Bitmap shape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                Canvas shapeCanvas = new Canvas(shape);
                                Paint shapePaint = AppUtils.newPaint(Color.BLACK, true);
                                shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                // The cell sizes use integer division, so with width 720 each cell
                                // is 34 px wide.
                                float cellWidth = (float) (width / 21);
                                float cellHeight = (float) (height / 21);
                                // Every frame marks one more random, still unset cell in each row and draws all marked cells.
                                for (int row = 0; row < MaskGrid.grid.length; row++) {
                                    // Picks random cells until an unmarked one comes up. The
                                    // expected number of retries rises as a row fills, and on the
                                    // last frame only one free cell remains in each row.
                                    int cell = MaskGrid.random.nextInt(MaskGrid.grid[row].length);
                                    while (MaskGrid.grid[row][cell] == 1) {
                                        cell = MaskGrid.random.nextInt(MaskGrid.grid[row].length);
                                    }
                                    MaskGrid.grid[row][cell] = 1;
                                    for (int column = 0; column < MaskGrid.grid[row].length; column++) {
                                        if (MaskGrid.grid[row][column] == 1) {
                                            float x = (float) row;
                                            float y = (float) column;
                                            shapeCanvas.drawRoundRect(new RectF(x * cellWidth, y * cellHeight, (x + 1.0f) * cellWidth, (y + 1.0f) * cellHeight), 0.0f, 0.0f, shapePaint);
                                        }
                                    }
                                }
                                RenderUtils.maskDrawn();
                                canvas.drawBitmap(shape, 0.0f, 0.0f, paint);
                            } else if (effect == 33) {
                                int width = MultiImageEditVideoActivity.videoWidth;
                                int height = MultiImageEditVideoActivity.videoHeight;
                                Paint shapePaint = AppUtils.newPaint(Color.BLACK, true);
                                shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                Bitmap shape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                Canvas shapeCanvas = new Canvas(shape);
                                // Effect 33 grows a band along the top-right to bottom-left
                                // diagonal. At frame 21, dx equals the width and dy the height, so
                                // the hexagon collapses onto the frame's rectangle and covers it
                                // fully.
                                float dx = ((float) width) / 21.0f * progress;
                                float dy = ((float) height) / 21.0f * progress;
                                Path path = new Path();
                                path.moveTo(((float) width) - dx, 0.0f);
                                path.lineTo((float) width, 0.0f);
                                float right = (float) width;
                                path.lineTo(right, dy);
                                float bottom = (float) height;
                                path.lineTo(dx, bottom);
                                path.lineTo(0.0f, bottom);
                                path.lineTo(0.0f, bottom - dy);
                                path.lineTo(right - dx, 0.0f);
                                path.close();
                                shapeCanvas.drawPath(path, shapePaint);
                                canvas.drawBitmap(shape, 0.0f, 0.0f, paint);
                            } else if (effect == 34) {
                                int width = MultiImageEditVideoActivity.videoWidth;
                                int height = MultiImageEditVideoActivity.videoHeight;
                                Paint shapePaint = AppUtils.newPaint(Color.BLACK, true);
                                shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                Bitmap shape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                Canvas shapeCanvas = new Canvas(shape);
                                // Effect 34 is the mirror of 33: the band runs from top-left to
                                // bottom-right, and it also covers the whole frame at frame 21.
                                float dx = ((float) width) / 21.0f * progress;
                                float dy = ((float) height) / 21.0f * progress;
                                Path path = new Path();
                                path.moveTo(0.0f, dy);
                                path.lineTo(0.0f, 0.0f);
                                path.lineTo(dx, 0.0f);
                                path.lineTo((float) width, ((float) height) - dy);
                                float right = (float) width;
                                path.lineTo(right, (float) height);
                                path.lineTo(right - dx, (float) height);
                                path.lineTo(0.0f, dy);
                                path.close();
                                shapeCanvas.drawPath(path, shapePaint);
                                canvas.drawBitmap(shape, 0.0f, 0.0f, paint);
                            } else if (effect == 35) {
                                int width = MultiImageEditVideoActivity.videoWidth;
                                int height = MultiImageEditVideoActivity.videoHeight;
                                Paint shapePaint = AppUtils.newPaint(Color.BLACK, true);
                                shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                Bitmap shape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                // Effect 35 grows a rectangle from the center with half-extents
                                // width/42·progress and height/42·progress, reaching the full
                                // frame at frame 21. The center uses integer halves.
                                float dx = ((float) width) / 42.0f * progress;
                                float dy = ((float) height) / 42.0f * progress;
                                float centerX = (float) (width / 2);
                                float centerY = (float) (height / 2);
                                new Canvas(shape).drawRect(new RectF(centerX - dx, centerY - dy, centerX + dx, centerY + dy), shapePaint);
                                canvas.drawBitmap(shape, 0.0f, 0.0f, paint);
                            } else if (effect == 36) {
                                int width = MultiImageEditVideoActivity.videoWidth;
                                int height = MultiImageEditVideoActivity.videoHeight;
                                Paint shapePaint = AppUtils.newPaint(Color.BLACK, true);
                                shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                Bitmap shape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                Canvas shapeCanvas = new Canvas(shape);
                                float dx = ((float) width) / 42.0f * progress;
                                float dy = ((float) height) / 42.0f * progress;
                                Path path = new Path();
                                // Effect 36 closes in from all four edges. It uses four contours,
                                // two side bars and top and bottom bars between them, left open;
                                // filling closes each contour implicitly. At frame 21 the side
                                // bars are each half the width and meet.
                                path.moveTo(0.0f, 0.0f);
                                path.lineTo(0.0f, (float) height);
                                path.lineTo(dx, (float) height);
                                path.lineTo(dx, 0.0f);
                                float right = (float) width;
                                path.moveTo(right, (float) height);
                                path.lineTo(right, 0.0f);
                                path.lineTo(right - dx, 0.0f);
                                path.lineTo(right - dx, (float) height);
                                path.moveTo(dx, dy);
                                path.lineTo(dx, 0.0f);
                                path.lineTo(right - dx, 0.0f);
                                float bottom = (float) height;
                                path.lineTo(right - dx, dy);
                                path.moveTo(dx, bottom - dy);
                                path.lineTo(dx, bottom);
                                path.lineTo(right - dx, bottom);
                                path.lineTo(right - dx, bottom - dy);
                                shapeCanvas.drawPath(path, shapePaint);
                                canvas.drawBitmap(shape, 0.0f, 0.0f, paint);
                            } else if (effect == 37) {
                                int width = MultiImageEditVideoActivity.videoWidth;
                                int height = MultiImageEditVideoActivity.videoHeight;
                                Bitmap shape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                Canvas shapeCanvas = new Canvas(shape);
                                Paint shapePaint = AppUtils.newPaint(Color.BLACK, true);
                                shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                // Effect 37 splits the height into 10 stripes and fills each from
                                // its top by stripeHeight/21 per frame. With height 1280, stripes
                                // are 128 px and gain about 6.1 px per frame. The rect edges are
                                // truncated to int.
                                float stripeHeight = ((float) height) / 10.0f;
                                float filled = progress * stripeHeight / 21.0f;
                                for (int stripe = 0; stripe < 10; stripe++) {
                                    float top = ((float) stripe) * stripeHeight;
                                    shapeCanvas.drawRect(new Rect(0, (int) top, width, (int) (top + filled)), shapePaint);
                                }
                                RenderUtils.maskDrawn();
                                canvas.drawBitmap(shape, 0.0f, 0.0f, paint);
                            } else if (effect == 38) {
                                int width = MultiImageEditVideoActivity.videoWidth;
                                int height = MultiImageEditVideoActivity.videoHeight;
                                Bitmap shape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                Canvas shapeCanvas = new Canvas(shape);
                                Paint shapePaint = AppUtils.newPaint(Color.BLACK, true);
                                shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                // Effect 38 is the same wipe turned sideways: 10 vertical stripes,
                                // each filling from its left edge by stripeWidth/21 per frame.
                                float stripeWidth = ((float) width) / 10.0f;
                                float filled = stripeWidth / 21.0f * progress;
                                for (int stripe = 0; stripe < 10; stripe++) {
                                    float left = ((float) stripe) * stripeWidth;
                                    shapeCanvas.drawRect(new Rect((int) left, 0, (int) (left + filled), height), shapePaint);
                                }
                                RenderUtils.maskDrawn();
                                canvas.drawBitmap(shape, 0.0f, 0.0f, paint);
                            } else if (effect == 39) {
                                int width = MultiImageEditVideoActivity.videoWidth;
                                int height = MultiImageEditVideoActivity.videoHeight;
                                Paint shapePaint = AppUtils.newPaint(Color.BLACK, true);
                                shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                Bitmap shape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                // Effect 39 grows a circle from the top-left corner that reaches
                                // the opposite corner at frame 21.
                                new Canvas(shape).drawCircle(0.0f, 0.0f, (((float) Math.sqrt((double) ((height * height) + (width * width)))) / 21.0f) * progress, shapePaint);
                                RenderUtils.maskDrawn();
                                canvas.drawBitmap(shape, 0.0f, 0.0f, paint);
                            } else if (effect == 40) {
                                int width = MultiImageEditVideoActivity.videoWidth;
                                int height = MultiImageEditVideoActivity.videoHeight;
                                Paint shapePaint = AppUtils.newPaint(Color.BLACK, true);
                                shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                Bitmap shape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                Canvas shapeCanvas = new Canvas(shape);
                                // Effect 40 fills the top half left to right at width/10.5 per
                                // frame, so the top half is covered from frame 11 (720/10.5·11 ≈
                                // 754 px).
                                float half = 21 / 2.0f;
                                shapeCanvas.drawRoundRect(new RectF(0.0f, 0.0f, (((float) width) / half) * progress, ((float) height) / 2.0f), 0.0f, 0.0f, shapePaint);
                                // The bottom half starts once progress reaches 11 and grows from
                                // the right by width/10 per whole step of progress − 10.5. Frame
                                // 11 gives (int)0.5 = 0, frame 12 gives width/10, and frame 21
                                // gives (int)10.5 = 10, the full width.
                                if (progress >= 0.5f + half) {
                                    shapeCanvas.drawRoundRect(new RectF(((float) width) - ((((float) width) / (20 / 2.0f)) * ((float) ((int) (progress - half)))), ((float) height) / 2.0f, (float) width, (float) height), 0.0f, 0.0f, shapePaint);
                                }
                                canvas.drawBitmap(shape, 0.0f, 0.0f, paint);
                            } else if (effect == 41) {
                                int width = MultiImageEditVideoActivity.videoWidth;
                                int height = MultiImageEditVideoActivity.videoHeight;
                                Paint shapePaint = AppUtils.newPaint(Color.BLACK, true);
                                shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                Bitmap shape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                // Effect 41 grows a circle from the top-right corner that reaches
                                // the bottom-left corner at frame 21.
                                new Canvas(shape).drawCircle((float) width, 0.0f, (((float) Math.sqrt((double) ((height * height) + (width * width)))) / 21.0f) * progress, shapePaint);
                                RenderUtils.maskDrawn();
                                canvas.drawBitmap(shape, 0.0f, 0.0f, paint);
                            } else if (effect == 42) {
                                int width = MultiImageEditVideoActivity.videoWidth;
                                int height = MultiImageEditVideoActivity.videoHeight;
                                Paint shapePaint = AppUtils.newPaint(Color.BLACK, true);
                                shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                Bitmap shape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                Canvas shapeCanvas = new Canvas(shape);
                                // Effect 42 grows four corner rectangles of dx by dy. At frame 21
                                // each is a quarter of the frame, so together they cover it.
                                float dx = (((float) width) / 42.0f) * progress;
                                float dy = (((float) height) / 42.0f) * progress;
                                Path path = new Path();
                                path.moveTo(0.0f, 0.0f);
                                path.lineTo(dx, 0.0f);
                                path.lineTo(dx, dy);
                                path.lineTo(0.0f, dy);
                                path.lineTo(0.0f, 0.0f);
                                path.close();
                                float right = (float) width;
                                path.moveTo(right, 0.0f);
                                path.lineTo(right - dx, 0.0f);
                                path.lineTo(right - dx, dy);
                                path.lineTo(right, dy);
                                path.lineTo(right, 0.0f);
                                path.close();
                                float bottom = (float) height;
                                path.moveTo(right, bottom);
                                path.lineTo(right - dx, bottom);
                                path.lineTo(right - dx, bottom - dy);
                                path.lineTo(right, bottom - dy);
                                path.lineTo(right, bottom);
                                path.close();
                                path.moveTo(0.0f, bottom);
                                path.lineTo(dx, bottom);
                                path.lineTo(dx, bottom - dy);
                                path.lineTo(0.0f, bottom - dy);
                                path.lineTo(0.0f, 0.0f);
                                path.close();
                                shapeCanvas.drawPath(path, shapePaint);
                                RenderUtils.maskDrawn();
                                canvas.drawBitmap(shape, 0.0f, 0.0f, paint);
                            } else if (effect == 43) {
                                int width = MultiImageEditVideoActivity.videoWidth;
                                int height = MultiImageEditVideoActivity.videoHeight;
                                Paint shapePaint = AppUtils.newPaint(Color.BLACK, true);
                                shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                Bitmap shape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                Canvas shapeCanvas = new Canvas(shape);
                                // Effect 43 sweeps four triangles fanning from the center along
                                // each edge. At frame 21 they are center–bottom edge, center–right
                                // edge, center–top edge and center–left edge, which together tile
                                // the frame.
                                float dx = ((float) width) / 21.0f * progress;
                                float dy = ((float) height) / 21.0f * progress;
                                Path path = new Path();
                                path.moveTo(((float) width) / 2.0f, ((float) height) / 2.0f);
                                path.lineTo(0.0f, (float) height);
                                path.lineTo(dx, (float) height);
                                path.close();
                                path.moveTo(((float) width) / 2.0f, ((float) height) / 2.0f);
                                float right = (float) width;
                                path.lineTo(right, (float) height);
                                path.lineTo(right, ((float) height) - dy);
                                path.close();
                                path.moveTo(((float) width) / 2.0f, ((float) height) / 2.0f);
                                path.lineTo(right, 0.0f);
                                path.lineTo(right - dx, 0.0f);
                                path.close();
                                path.moveTo(((float) width) / 2.0f, ((float) height) / 2.0f);
                                path.lineTo(0.0f, 0.0f);
                                path.lineTo(0.0f, dy);
                                path.close();
                                shapeCanvas.drawPath(path, shapePaint);
                                canvas.drawBitmap(shape, 0.0f, 0.0f, paint);
                            } else if (effect == 44) {
                                int width = MultiImageEditVideoActivity.videoWidth;
                                int height = MultiImageEditVideoActivity.videoHeight;
                                Paint shapePaint = AppUtils.newPaint(Color.BLACK, true);
                                shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                Bitmap shape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                Canvas shapeCanvas = new Canvas(shape);
                                // Effect 44 grows right triangles from the top-left and
                                // bottom-right corners. At frame 21 each is half the frame, split
                                // along the other diagonal, so together they cover it.
                                float dx = ((float) width) / 21.0f * progress;
                                float dy = ((float) height) / 21.0f * progress;
                                Path path = new Path();
                                path.moveTo(0.0f, dy);
                                path.lineTo(dx, 0.0f);
                                path.lineTo(0.0f, 0.0f);
                                path.close();
                                path.moveTo(((float) width) - dx, (float) height);
                                float right = (float) width;
                                path.lineTo(right, ((float) height) - dy);
                                path.lineTo(right, (float) height);
                                path.close();
                                shapeCanvas.drawPath(path, shapePaint);
                                canvas.drawBitmap(shape, 0.0f, 0.0f, paint);
                            } else if (effect == 45) {
                                // Effect 45 takes its mask bitmap from RenderUtils for this frame
                                // and punches it out like effects 19 and 25. An effect code above
                                // 45 matches no branch, leaving the mask as an unaltered copy of
                                // the current image.
                                canvas.drawBitmap(RenderUtils.topBandMask(MultiImageEditVideoActivity.videoWidth,
                                                MultiImageEditVideoActivity.videoHeight, frame),
                                        0.0f,
                                        0.0f,
                                        paint);
                            }
                            // The output frame draws the next image first and the mask on top with
                            // a plain paint (source-over). The surviving parts of the current
                            // image therefore hide the next image everywhere the effect has not
                            // erased them.
                            Bitmap frameBitmap = Bitmap.createBitmap(MultiImageEditVideoActivity.videoWidth, MultiImageEditVideoActivity.videoHeight, Bitmap.Config.ARGB_8888);
                            Canvas frameCanvas = new Canvas(frameBitmap);
                            frameCanvas.drawBitmap(next, 0.0f, 0.0f, null);
                            frameCanvas.drawBitmap(mask, 0.0f, 0.0f, new Paint());
                            // Stop is checked again before any file work, so a stop request leaves
                            // no file for this frame.
                            if (MultiImageEditVideoActivity.stopRequested) {
                                break;
                            }
                            // Names run img00.jpg to img21.jpg inside the pair's folder, so each
                            // pair's frames sort in order.
                            File frameFile = new File(folder, String.format("img%02d.jpg", frame));
                            try {
                                // A frame with the same name from an earlier attempt is removed
                                // before the new one is written.
                                if (frameFile.exists()) {
                                    frameFile.delete();
                                }
                                if (MultiImageEditVideoActivity.stopRequested) {
                                    break;
                                }
                                FileOutputStream fileOutputStream = new FileOutputStream(frameFile);
                                // Compressed at JPEG quality 100; the stream is closed before the
                                // frame is listed.
                                frameBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                                fileOutputStream.close();
                                if (MultiImageEditVideoActivity.stopRequested) {
                                    break;
                                }
                                // Only a written frame is listed. After an I/O error the frame is
                                // skipped, so a persistent error can't keep the loop on one frame.
                                FrameItem item = new FrameItem();
                                item.path = frameFile.getAbsolutePath();
                                this.activity.frameList.add(item);
                                frame++;
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                frame++;
                            } catch (IOException e) {
                                e.printStackTrace();
                                frame++;
                            }
                        }
                        // The end image of this pair becomes the start image of the next pair.
                        current = next;
                    }
                    // The result flag is set before the UI update is posted: false with code 2
                    // after a stop, true with code 3 after all pairs finish.
                    if (MultiImageEditVideoActivity.stopRequested) {
                        MultiImageEditVideoActivity.isGenerated = false;
                        host.runOnUiThread(new RenderTask(host, 2));
                        return;
                    }
                    MultiImageEditVideoActivity.isGenerated = true;
                    host.runOnUiThread(new RenderTask(host, 3));
                    return;
                }
                // Effect codes below 19 are rendered by the activity itself; this task does not
                // post a result for them.
                this.activity.generateFrames(effect);
                return;
            }
            case 6:
                // When playback has run past the last frame, the preview is rewound instead of
                // advanced.
                if (this.activity.currentFrameIndex > this.activity.lastFrameIndex) {
                    this.activity.currentFrameIndex = 0;
                    this.activity.currentTimeText.setText(ExportUtils.formatTime(0));
                    // Removing playRunnable from the shared main handler stops any queued preview
                    // ticks before the play button is shown again.
                    MultiImageEditVideoActivity.mainHandler.removeCallbacks(this.activity.playRunnable);
                    this.activity.playPauseButton.setVisibility(View.VISIBLE);
                    this.activity.isPlaying = false;
                    this.activity.seekBar.setProgress(0);
                    this.activity.pausePlayer();
                    // The player is paused and then prepared, leaving it at the start and ready
                    // for the next play.
                    this.activity.preparePlayer();
                    return;
                }
                // Otherwise the activity advances the preview by itself.
                this.activity.startPreview();
                return;
            default: {
                MultiImageEditVideoActivity host = this.activity;
                // Any other action code builds a new banner, replacing the activity's adView field
                // and clearing the container so only this banner remains in it.
                AdView adView = new AdView(host);
                host.adView = adView;
                adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                host.adViewContainer.removeAllViews();
                host.adViewContainer.addView(host.adView);
                Display defaultDisplay = host.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                float density = displayMetrics.density;
                // The container's width is 0 before it has been laid out, so the screen width in
                // pixels is used instead.
                float width = host.adViewContainer.getWidth();
                if (width == 0.0f) {
                    width = (float) displayMetrics.widthPixels;
                }
                // The adaptive size expects dp, so pixels are divided by density. For example,
                // 1080 px at density 2.625 gives 411 dp after truncation.
                host.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(host, (int) (width / density)));
                Bundle bundle = new Bundle();
                // The "collapsible" extra set to "bottom" asks for a collapsible banner anchored
                // at the bottom edge.
                bundle.putString("collapsible", "bottom");
                AdRequest.Builder builder = new AdRequest.Builder(29);
                builder.addExtras(bundle);
                host.adView.loadAd(new AdRequest(builder));
                // The listener is attached after loadAd has been called, with the host and the
                // code 1.
                host.adView.setAdListener(new AdVisibilityCallback(host, 1));
            }
        }
    }
}
