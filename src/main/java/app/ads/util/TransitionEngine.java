/*
 * Renders 3D page-turn transitions from an outgoing bitmap to an incoming one onto a canvas, one
 * frame per step. A setter (setTranslation, setScale or setRotation) turns a step 0..21 into
 * flipAngle plus an offset along the current direction, and a draw method then reads that shared
 * static state. drawBlend turns whole bitmaps, while the sliced draws need prepareRotate or
 * prepareFlip to fill pageSlices first, with direction unchanged between the two calls. Camera,
 * matrix and paint are single shared instances, so one transition drives them at a time.
 */
package app.ads.util;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.syrevio.videomaker.Activity.MultiImageEditVideoActivity;

import java.lang.reflect.Array;
import java.util.Random;

public abstract class TransitionEngine {
    public static int[][] pixelGrid;
    public static final Paint paint = new Paint();
    /**
     * The prepare methods set both sizes to the video size divided by sliceCount with integer
     * division, e.g. 1080 / 8 = 135, and the sliced draws use them to place each slice.
     */
    public static int rowHeight;
    public static int columnWidth;
    /**
     * Degrees written by the current setter; the draw methods read it as the rotation.
     */
    public static float flipAngle;
    /**
     * A setter updates only the offset for the current direction, so the other offset keeps its
     * last value.
     */
    public static float horizontalOffset;
    public static final float frameCount;
    public static float verticalOffset;
    // 1 = vertical, any other value = horizontal
    public static int direction;
    public static final int lastStep;
    /**
     * Index 0 holds the outgoing slices and index 1 the incoming ones, sliceCount each; the array
     * is null until a prepare method runs, so a sliced draw before that throws.
     */
    public static Bitmap[][] pageSlices;
    /**
     * Each draw wraps a rotation in camera.save and restore so that every getMatrix starts from an
     * unrotated camera; the one matrix is overwritten for each bitmap.
     */
    public static Camera camera;
    public static int sliceCount;
    public static Matrix matrix;

    static {
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        frameCount = 22f;
        // Frames per transition: every setTranslation variant maps step 0..21 onto its full
        // angle.
        lastStep = 21;
        direction = 0;
        camera = new Camera();
        matrix = new Matrix();
        sliceCount = 8;
        new Random();
    }

    public static void setTranslation(int step) {
        // Maps step 0..21 to 0..90 degrees; e.g. step 7 gives 30 degrees and, at a 1080 px width,
        // a horizontal offset of 360.
        flipAngle = (step * 90.0f) / lastStep;
        if (direction == 1) {
            verticalOffset = ((flipAngle / 90) * MultiImageEditVideoActivity.videoHeight);
        } else {
            horizontalOffset = ((flipAngle / 90) * MultiImageEditVideoActivity.videoWidth);
        }
    }

    public static void setScale(int step) {
        // With 8 slices the total is 7*30+90 = 300 degrees. That is enough for the last slice,
        // starting at 210, to reach 90 at step 21. The offsets computed here are not read by
        // drawScale, which derives its own per slice.
        flipAngle = (((sliceCount - 1) * 30.0f + 90) * step) / lastStep;
        if (direction == 1) {
            verticalOffset = ((flipAngle / 90) * MultiImageEditVideoActivity.videoHeight);
        } else {
            horizontalOffset = ((flipAngle / 90) * MultiImageEditVideoActivity.videoWidth);
        }
    }

    /**
     * The hinge sits at the offset. Vertically, the outgoing bitmap pivots on its top edge and the
     * incoming one on its bottom edge, both at verticalOffset, so at 0 degrees the outgoing bitmap
     * lies flat with the incoming one edge-on, and at 90 degrees the reverse. Horizontally, the
     * outgoing bitmap pivots on its left edge and the incoming one on its right.
     */
    public static void drawBlend(Bitmap outgoing, Bitmap incoming, Canvas canvas, boolean noRotation) {
        canvas.save();
        if (direction == 1) {
            camera.save();
            // noRotation skips the turn, leaving both bitmaps flat and only shifted by the offset,
            // a plain push.
            if (noRotation) {
                camera.rotateX(0.0f);
            } else {
                camera.rotateX(-flipAngle);
            }
            camera.getMatrix(matrix);
            camera.restore();
            // Camera rotates about the origin, so preTranslate first moves the pivot there and
            // postTranslate puts it back plus the offset; the half widths use integer division.
            matrix.preTranslate(-(MultiImageEditVideoActivity.videoWidth / 2), 0.0f);
            matrix.postTranslate(MultiImageEditVideoActivity.videoWidth / 2, verticalOffset);
            canvas.drawBitmap(outgoing, matrix, paint);
            camera.save();
            if (noRotation) {
                camera.rotateX(0.0f);
            } else {
                camera.rotateX(90 - flipAngle);
            }
            camera.getMatrix(matrix);
            camera.restore();
            // Shifting up by the full height makes the incoming bitmap's bottom edge the pivot, so
            // it hangs above the hinge.
            matrix.preTranslate(-(MultiImageEditVideoActivity.videoWidth / 2), -MultiImageEditVideoActivity.videoHeight);
            matrix.postTranslate(MultiImageEditVideoActivity.videoWidth / 2, verticalOffset);
        } else {
            camera.save();
            if (noRotation) {
                camera.rotateY(0.0f);
            } else {
                camera.rotateY(flipAngle);
            }
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(0.0f, -(MultiImageEditVideoActivity.videoHeight / 2));
            matrix.postTranslate(horizontalOffset, MultiImageEditVideoActivity.videoHeight / 2);
            canvas.drawBitmap(outgoing, matrix, paint);
            camera.save();
            if (noRotation) {
                camera.rotateY(0.0f);
            } else {
                camera.rotateY(flipAngle - 90);
            }
            camera.getMatrix(matrix);
            camera.restore();
            // Shifting left by the full width pivots the incoming bitmap on its right edge,
            // placing it left of the hinge.
            matrix.preTranslate(-MultiImageEditVideoActivity.videoWidth, -(MultiImageEditVideoActivity.videoHeight / 2));
            matrix.postTranslate(horizontalOffset, MultiImageEditVideoActivity.videoHeight / 2);
        }
        canvas.drawBitmap(incoming, matrix, paint);
        canvas.restore();
    }

    /**
     * Pairs with drawTranslation and drawScale: vertical orientation cuts
     * columns and any other orientation cuts rows. Bitmap.createBitmap rejects out-of-bounds or
     * zero-sized regions, so both bitmaps must cover the video size.
     */
    public static void prepareRotate(Bitmap outgoing, Bitmap incoming) {
        if (MultiImageEditVideoActivity.videoHeight > 0 || MultiImageEditVideoActivity.videoWidth > 0) {
            Rect rect;
            pageSlices = (Bitmap[][]) Array.newInstance(Bitmap.class, 2, sliceCount);
            // Integer division drops any remainder, e.g. a 1085 px width gives 135 px columns and
            // leaves the last 5 px in no slice.
            columnWidth = MultiImageEditVideoActivity.videoWidth / sliceCount;
            rowHeight = MultiImageEditVideoActivity.videoHeight / sliceCount;
            for (int page = 0; page < 2; page++) {
                for (int slice = 0; slice < sliceCount; slice++) {
                    if (direction == 1) {
                        // Only the rect's width and height are read; the origin is passed to
                        // createBitmap separately.
                        rect = new Rect(columnWidth * slice, 0, (slice + 1) * columnWidth, MultiImageEditVideoActivity.videoHeight);
                        Bitmap[] sliceRow = pageSlices[page];
                        // Page 0 is cut from the outgoing bitmap and page 1 from the incoming one.
                        Bitmap source = page == 0 ? outgoing : incoming;
                        sliceRow[slice] = Bitmap.createBitmap(source, columnWidth * slice, 0, rect.width(), rect.height());
                    } else {
                        rect = new Rect(0, rowHeight * slice, MultiImageEditVideoActivity.videoWidth, (slice + 1) * rowHeight);
                        Bitmap[] sliceRow = pageSlices[page];
                        Bitmap source = page == 0 ? outgoing : incoming;
                        sliceRow[slice] = Bitmap.createBitmap(source, 0, rowHeight * slice, rect.width(), rect.height());
                    }
                }
            }
        }
    }

    /**
     * Pairs with drawRotation: vertical orientation cuts rows and any other orientation cuts
     * columns, the reverse of prepareRotate.
     */
    public static void prepareFlip(Bitmap outgoing, Bitmap incoming) {
        if (MultiImageEditVideoActivity.videoHeight > 0 || MultiImageEditVideoActivity.videoWidth > 0) {
            Rect rect;
            // Replaces any earlier slices, so the last prepare call decides how the sliced draws
            // see the pages.
            pageSlices = (Bitmap[][]) Array.newInstance(Bitmap.class, 2, sliceCount);
            columnWidth = MultiImageEditVideoActivity.videoWidth / sliceCount;
            rowHeight = MultiImageEditVideoActivity.videoHeight / sliceCount;
            for (int page = 0; page < 2; page++) {
                for (int slice = 0; slice < sliceCount; slice++) {
                    if (direction == 1) {
                        rect = new Rect(0, rowHeight * slice, MultiImageEditVideoActivity.videoWidth, (slice + 1) * rowHeight);
                        Bitmap[] sliceRow = pageSlices[page];
                        Bitmap source = page == 0 ? outgoing : incoming;
                        // With the vertical direction this cuts full-width rows, each rowHeight
                        // tall.
                        sliceRow[slice] = Bitmap.createBitmap(source, 0, rowHeight * slice, rect.width(), rect.height());
                    } else {
                        rect = new Rect(columnWidth * slice, 0, (slice + 1) * columnWidth, MultiImageEditVideoActivity.videoHeight);
                        Bitmap[] sliceRow = pageSlices[page];
                        Bitmap source = page == 0 ? outgoing : incoming;
                        sliceRow[slice] = Bitmap.createBitmap(source, columnWidth * slice, 0, rect.width(), rect.height());
                    }
                }
            }
        }
    }

    /**
     * Every slice turns by the same angle, repeating drawBlend per strip with each pivot at the
     * slice centre.
     */
    public static void drawTranslation(Canvas canvas) {
        // Needs pageSlices from prepareRotate under the same direction. Vertically, columns turn
        // about X and sit at columnWidth * slice; otherwise rows turn about Y at rowHeight *
        // slice.
        for (int slice = 0; slice < sliceCount; slice++) {
            Bitmap source = pageSlices[0][slice];
            Bitmap dest = pageSlices[1][slice];
            canvas.save();
            if (direction == 1) {
                camera.save();
                camera.rotateX(-flipAngle);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-source.getWidth() / 2, 0.0f);
                // The slice is placed at its column start plus half its width, which returns its
                // centre to where it was cut, and then moved down by verticalOffset.
                matrix.postTranslate((columnWidth * slice) + (source.getWidth() / 2), verticalOffset);
                canvas.drawBitmap(source, matrix, paint);
                camera.save();
                camera.rotateX(90 - flipAngle);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-dest.getWidth() / 2, -dest.getHeight());
                matrix.postTranslate((columnWidth * slice) + (dest.getWidth() / 2), verticalOffset);
            } else {
                camera.save();
                camera.rotateY(flipAngle);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(0.0f, -source.getHeight() / 2);
                matrix.postTranslate(horizontalOffset, (rowHeight * slice) + (source.getHeight() / 2));
                canvas.drawBitmap(source, matrix, paint);
                camera.save();
                camera.rotateY(flipAngle - 90);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-dest.getWidth(), -dest.getHeight() / 2);
                matrix.postTranslate(horizontalOffset, (rowHeight * slice) + (dest.getHeight() / 2));
            }
            canvas.drawBitmap(dest, matrix, paint);
            canvas.restore();
        }
    }

    /**
     * Staggers the same hinge turn across the slices, each from its own angle, so a wave runs from
     * slice 0 to the last slice.
     */
    public static void drawScale(Canvas canvas) {
        for (int slice = 0; slice < sliceCount; slice++) {
            Bitmap source = pageSlices[0][slice];
            Bitmap dest = pageSlices[1][slice];
            // each slice starts turning 30 degrees after the previous one
            float currentAngle = flipAngle - slice * 30;
            // Clamping to 0..90 keeps slices that have not started at 0 and finished ones at 90.
            // At flipAngle 100, slice 0 sits at 90, slice 1 at 70, slice 3 at 10, and slice 4
            // onward at 0.
            if (currentAngle < 0.0f) {
                currentAngle = 0.0f;
            }
            if (currentAngle > 90.0f) {
                currentAngle = 90.0f;
            }
            canvas.save();
            if (direction == 1) {
                // The offset comes from the clamped angle, e.g. 45 degrees at 1920 px high gives
                // 960, so it already lies within 0..videoHeight.
                float offset = (currentAngle / 90) * MultiImageEditVideoActivity.videoHeight;
                if (offset > MultiImageEditVideoActivity.videoHeight) {
                    offset = MultiImageEditVideoActivity.videoHeight;
                }
                if (offset < 0.0f) {
                    offset = 0.0f;
                }
                camera.save();
                camera.rotateX(-currentAngle);
                camera.getMatrix(matrix);
                camera.restore();
                // Unlike drawTranslation, the horizontal pivot here is the slice's right edge, not
                // its centre; translating back by the width keeps the slice in its column.
                matrix.preTranslate(-source.getWidth(), 0.0f);
                matrix.postTranslate((columnWidth * slice) + source.getWidth(), offset);
                canvas.drawBitmap(source, matrix, paint);
                camera.save();
                camera.rotateX(90 - currentAngle);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-dest.getWidth(), -dest.getHeight());
                matrix.postTranslate((columnWidth * slice) + dest.getWidth(), offset);
            } else {
                float offset = (currentAngle / 90) * MultiImageEditVideoActivity.videoWidth;
                if (offset > MultiImageEditVideoActivity.videoWidth) {
                    offset = MultiImageEditVideoActivity.videoWidth;
                }
                if (offset < 0.0f) {
                    offset = 0.0f;
                }
                camera.save();
                camera.rotateY(currentAngle);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(0.0f, -source.getHeight() / 2);
                matrix.postTranslate(offset, (rowHeight * slice) + source.getHeight() / 2);
                canvas.drawBitmap(source, matrix, paint);
                camera.save();
                camera.rotateY(currentAngle - 90);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-dest.getWidth(), -dest.getHeight() / 2);
                matrix.postTranslate(offset, (rowHeight * slice) + dest.getHeight() / 2);
            }
            canvas.drawBitmap(dest, matrix, paint);
            canvas.restore();
        }
    }

    /**
     * Each slice spins in place about its own centre with no offset, driven by
     * setRotation's 0..180 range.
     */
    public static void drawRotation(Canvas canvas) {
        // Needs pageSlices from prepareFlip under the same direction, which cuts rows for vertical
        // and columns otherwise.
        for (int slice = 0; slice < sliceCount; slice++) {
            Bitmap source = pageSlices[0][slice];
            Bitmap dest = pageSlices[1][slice];
            canvas.save();
            if (direction == 1) {
                // Below 90 degrees only the outgoing slice is drawn, turning away. From 90 on only
                // the incoming slice is drawn, turning back by 180 - flipAngle; e.g. 120 shows it
                // at 60 degrees and 180 shows it flat.
                if (flipAngle < 90.0f) {
                    camera.save();
                    camera.rotateX(flipAngle);
                    camera.getMatrix(matrix);
                    camera.restore();
                    // Both translations use half sizes, so the slice spins about its own centre
                    // and stays where it was cut.
                    matrix.preTranslate(-source.getWidth() / 2, -source.getHeight() / 2);
                    matrix.postTranslate((source.getWidth() / 2), (source.getHeight() / 2) + (rowHeight * slice));
                    canvas.drawBitmap(source, matrix, paint);
                } else {
                    camera.save();
                    camera.rotateX(180 - flipAngle);
                    camera.getMatrix(matrix);
                    camera.restore();
                    matrix.preTranslate(-dest.getWidth() / 2, -dest.getHeight() / 2);
                    matrix.postTranslate(dest.getWidth() / 2, (dest.getHeight() / 2) + (rowHeight * slice));
                    canvas.drawBitmap(dest, matrix, paint);
                }
            } else {
                if (flipAngle < 90.0f) {
                    camera.save();
                    camera.rotateY(flipAngle);
                    camera.getMatrix(matrix);
                    camera.restore();
                    matrix.preTranslate(-source.getWidth() / 2, -source.getHeight() / 2);
                    matrix.postTranslate((source.getWidth() / 2) + (columnWidth * slice), source.getHeight() / 2);
                    canvas.drawBitmap(source, matrix, paint);
                } else {
                    camera.save();
                    camera.rotateY(180 - flipAngle);
                    camera.getMatrix(matrix);
                    camera.restore();
                    matrix.preTranslate(-dest.getWidth() / 2, -dest.getHeight() / 2);
                    matrix.postTranslate((dest.getWidth() / 2) + (columnWidth * slice), dest.getHeight() / 2);
                    canvas.drawBitmap(dest, matrix, paint);
                }
            }
            canvas.restore();
        }
    }

    public static void setRotation(int step) {
        // Maps step 0..21 to 0..180 degrees, e.g. step 7 gives 60; the offset set here, a third of
        // the size at that step, is not read by drawRotation.
        flipAngle = (step * 180.0f) / lastStep;
        if (direction == 1) {
            verticalOffset = ((flipAngle / 180) * MultiImageEditVideoActivity.videoHeight);
        } else {
            horizontalOffset = ((flipAngle / 180) * MultiImageEditVideoActivity.videoWidth);
        }
    }


}
