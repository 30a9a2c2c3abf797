/*
 * Follows the main slideshow path: three solid-color photos are picked, reordered by a replayed
 * drag and given an end frame, and the result is rendered into transition frames that
 * MultiImageEditVideoActivity previews. The Camera3D shadow, installed for the whole class through
 * @Config, computes android.graphics.Camera results with a rotation-and-translation state and a
 * save/restore stack. colorOf samples one pixel of a bitmap and near compares it with an expected
 * color. A second test runs RenderTask with a file where the temp folder should be and requires it
 * to end, and a third checks that one picked photo is refused.
 */
package com.syrevio.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.Activity.ArrangeImageActivity;
import com.syrevio.videomaker.Activity.MultiImageEditVideoActivity;
import com.syrevio.videomaker.Activity.SelectImageActivity;
import com.syrevio.videomaker.Activity.StartEndImageActivity;
import com.syrevio.videomaker.Util.MyApplication;
import com.syrevio.videomaker.model.FrameItem;
import com.syrevio.videomaker.model.ImageFolder;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.ads.util.ExportUtils;
import app.ui.ImageSelectorViewHolder;
import app.ui.RenderTask;

/** The main job: Home's create -> pick photos -> arrange -> start/end frames -> the rendered preview. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SlideshowTest.Camera3D.class)
public class SlideshowTest {
    /**
     * android.graphics.Camera as Skia's Sk3DView computes it (camera 576 px in front of the canvas); Robolectric's
     * native graphics leave its native half out, so getMatrix would leave the matrix as it was.
     */
    @Implements(android.graphics.Camera.class)
    public static class Camera3D {
        /**
         * Each save pushes a copy of m and each restore pops it back; a restore with nothing saved
         * throws NoSuchElementException from ArrayDeque.pop.
         */
        private final ArrayDeque<double[]> saved = new ArrayDeque<>();
        // rotation (3x3, by rows) then translation
        private double[] m = {1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0};

        @Implementation
        protected void save() {
            saved.push(m.clone());
        }

        @Implementation
        protected void restore() {
            m = saved.pop();
        }

        /**
         * Sets the rotation to r × t in row-major order, so the new turn is applied on the right
         * of the current one while the translation is left as it was. For example rotateY(90) from
         * identity has c = 0 and s = 1, giving rows (0,0,-1), (0,1,0), (1,0,0).
         */
        private void rotate(double a0, double a1, double a2, double b0, double b1, double b2, double c0, double c1, double c2) {
            double[] r = m.clone();
            double[] t = {a0, a1, a2, b0, b1, b2, c0, c1, c2};
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    m[i * 3 + j] = r[i * 3] * t[j] + r[i * 3 + 1] * t[3 + j] + r[i * 3 + 2] * t[6 + j];
                }
            }
        }

        @Implementation
        protected void rotateX(float degrees) {
            double c = Math.cos(Math.toRadians(degrees)), s = Math.sin(Math.toRadians(degrees));
            rotate(1, 0, 0, 0, c, -s, 0, s, c);
        }

        @Implementation
        protected void rotateY(float degrees) {
            double c = Math.cos(Math.toRadians(degrees)), s = Math.sin(Math.toRadians(degrees));
            rotate(c, 0, -s, 0, 1, 0, s, 0, c);
        }

        @Implementation
        protected void translate(float x, float y, float z) {
            for (int i = 0; i < 3; i++) {
                // The offset is turned by the current rotation before it is added, so moves follow
                // the rotated axes; from identity, translate(0, 0, 10) sets m[11] to 10.
                m[9 + i] += m[i * 3] * x + m[i * 3 + 1] * y + m[i * 3 + 2] * z;
            }
        }

        @Implementation
        protected void getMatrix(Matrix matrix) {
            // Projects with the camera 576 px in front: each term is divided by the translated
            // depth plus 576, and the y terms change sign. For example identity rotation after
            // translate(0, 0, 576) gives dot 1152 and the matrix {0.5, 0, 0, 0, 0.5, 0, 0, 0, 1},
            // a half-size scale.
            double dot = m[11] + 576;
            matrix.setValues(new float[]{(float) (576 * m[0] / dot), (float) (-576 * m[1] / dot), (float) (576 * m[9] / dot),
                    (float) (-576 * m[3] / dot), (float) (576 * m[4] / dot), (float) (-576 * m[10] / dot),
                    (float) (m[6] / dot), (float) (-m[7] / dot), 1f});
        }
    }

    /**
     * Opaque ARGB colors, each strong in one channel, so the ordering checks can tell the photos
     * apart.
     */
    private static final int RED = 0xffcc2222, GREEN = 0xff22cc22, BLUE = 0xff2222cc;

    /** Home's create button opens the picker, which lists the MediaStore photos once its scan is done. */
    private SelectImageActivity picker() throws Exception {
        return Host.picker(Host.home());
    }

    /** Taps the photo's thumbnail in the picker's grid. */
    private void tapPhoto(SelectImageActivity select, File photo) {
        // Only the first folder is searched, which the test asserts is the single Camera folder;
        // if the path is missing, position stays -1, no holder comes back and the click throws
        // NullPointerException.
        List<?> items = ((ImageFolder) SelectImageActivity.imageFolders.get(0)).items;
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            if (((FrameItem) items.get(i)).path.equals(photo.getAbsolutePath())) {
                position = i;
            }
        }
        RecyclerView.ViewHolder holder = select.photosRecycler.findViewHolderForAdapterPosition(position);
        ((ImageSelectorViewHolder) holder).icon.performClick();
        Host.idle(100);
    }

    private static int colorOf(Object bitmap) {
        Bitmap b = (Bitmap) bitmap;
        // Samples three quarters across and halfway down the bitmap.
        return b.getPixel(b.getWidth() * 3 / 4, b.getHeight() / 2);
    }

    private static boolean near(int color, int expected) {
        // Sums the absolute red, green and blue differences and ignores alpha; for example
        // 0xffcc2222 against 0xffc02a22 gives 12 + 8 + 0 = 20, which is under 60 and counts as
        // near.
        int d = Math.abs(((color >> 16) & 0xff) - ((expected >> 16) & 0xff)) + Math.abs(((color >> 8) & 0xff) - ((expected >> 8) & 0xff))
                + Math.abs((color & 0xff) - (expected & 0xff));
        return d < 60;
    }

    @Test
    public void threePhotosArrangedBecomeTransitionFramesAndThePreview() throws Exception {
        Host.mediaStore();
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File a = Host.makePhoto(new File(camera, "a.jpg"), 600, 800, RED);
        File b = Host.makePhoto(new File(camera, "b.jpg"), 600, 800, GREEN);
        File c = Host.makePhoto(new File(camera, "c.jpg"), 600, 800, BLUE);
        Host.addPhoto(a);
        Host.addPhoto(b);
        Host.addPhoto(c);

        SelectImageActivity select = picker();
        assertEquals(1, SelectImageActivity.imageFolders.size());
        assertEquals("Camera", select.titleText.getText().toString());
        tapPhoto(select, a);
        tapPhoto(select, b);
        tapPhoto(select, c);
        // The picker shows the selection count in the form "( 3 )".
        assertEquals("( 3 )", select.selectedCountText.getText().toString());

        // Next asks for the format; portrait (9:16) is kept.
        select.findViewById(R.id.dNext).performClick();
        Dialog format = ShadowDialog.getLatestDialog();
        format.findViewById(R.id.dPortrait).performClick();
        format.findViewById(R.id.dFormatOk).performClick();
        Activity arrange = Host.next(select, 20000);
        assertTrue(arrange instanceof ArrangeImageActivity);
        // Choosing portrait must leave squareFormat false.
        assertFalse(MyApplication.squareFormat);
        assertEquals(3, MyApplication.pendingItems.size());
        List<Object> picked = new ArrayList<>(MyApplication.pendingItems);
        // The pending items are the picked photos as bitmaps, in tap order: red, green, blue.
        assertTrue(near(colorOf(picked.get(0)), RED) && near(colorOf(picked.get(1)), GREEN) && near(colorOf(picked.get(2)), BLUE));

        // A drag of the third photo onto the first, through the callback the screen attached to its list.
        RecyclerView list = ((ArrangeImageActivity) arrange).arrangeRecycler;
        ItemTouchHelper helper = null;
        // ItemTouchHelper registers itself as an item decoration when attached, so the decorations
        // are where the test finds it.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                helper = (ItemTouchHelper) list.getItemDecorationAt(i);
            }
        }
        assertNotNull(helper);
        // mCallback is private in ItemTouchHelper, so reflection reads the screen's callback to
        // replay a drag without touch events.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field.get(helper);
        RecyclerView.ViewHolder third = list.findViewHolderForAdapterPosition(2), first = list.findViewHolderForAdapterPosition(0);
        // Replays the callback order of a real drag: selection, an accepted onMove, onMoved from 2
        // to 0, the return to idle, then clearView.
        callback.onSelectedChanged(third, ItemTouchHelper.ACTION_STATE_DRAG);
        assertTrue(callback.onMove(list, third, first));
        callback.onMoved(list, third, 2, first, 0, first.itemView.getLeft(), first.itemView.getTop());
        callback.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
        callback.clearView(list, third);
        Host.idle(300);
        // Moving the third photo to the front turns red, green, blue into blue, red, green.
        assertEquals(Arrays.asList(picked.get(2), picked.get(0), picked.get(1)), MyApplication.pendingItems);

        arrange.findViewById(R.id.dNext).performClick();
        Activity frames = Host.next(arrange, 5000);
        assertTrue(frames instanceof StartEndImageActivity);
        StartEndImageActivity startEnd = (StartEndImageActivity) frames;
        startEnd.findViewById(R.id.dEnd).performClick();
        Host.idle(100);
        // Opens the end tab, then picks row 2 as the end frame.
        Host.tapRow(startEnd.endRecycler, 2);
        assertEquals(View.VISIBLE, startEnd.endImage.getVisibility());
        Bitmap endFrame = startEnd.endBitmap;
        startEnd.findViewById(R.id.dNext).performClick();
        Activity preview = Host.next(startEnd, 5000);
        assertTrue(preview instanceof MultiImageEditVideoActivity);
        // start frame, the three photos, end frame
        assertEquals(5, MyApplication.pendingItems.size());
        // The end frame must be the very bitmap the screen held, placed last after the start frame
        // and the three photos.
        assertEquals(endFrame, MyApplication.pendingItems.get(4));

        MultiImageEditVideoActivity editor = (MultiImageEditVideoActivity) preview;
        // The preview starts half a second in and plays the frames made so far; the rendering ends by hiding
        // the processing layout. Had the preview caught up with the rendering, it waits at its start: play.
        for (int t = 0; t < 600 && editor.processLayout.getVisibility() == View.VISIBLE; t++) {
            Host.idle(500);
        }
        assertEquals(View.GONE, editor.processLayout.getVisibility());
        assertTrue(MultiImageEditVideoActivity.isGenerated);
        Host.idle(300);
        if (editor.playPauseButton.getVisibility() == View.VISIBLE) {
            editor.playPauseButton.performClick();
            Host.idle(300);
        }
        // The effect_folder string names the subfolder of the temp folder where the frames are
        // written.
        File root = new File(ExportUtils.tempFolder, editor.getString(R.string.effect_folder));
        // (generateFrames also makes the folder of the last picture, which stays empty)
        File[] pairs = root.listFiles(folder -> folder.list().length > 0);
        assertNotNull(pairs);
        Arrays.sort(pairs);
        // Four non-empty folders remain, and after sorting by name the last is IMG_003.
        assertEquals(4, pairs.length);
        assertEquals("IMG_003", pairs[3].getName());
        int count = 0;
        for (File pair : pairs) {
            File[] jpegs = pair.listFiles();
            Arrays.sort(jpegs);
            assertTrue(pair + " has no frames", jpegs.length > 1);
            Bitmap previous = null, opening = null;
            int differ = 0;
            for (File jpeg : jpegs) {
                assertTrue(jpeg.getName().endsWith(".jpg"));
                Bitmap frame = BitmapFactory.decodeFile(jpeg.getAbsolutePath());
                assertNotNull(jpeg + " is no JPEG", frame);
                // Frames are 720 by 1280, the portrait 9:16 size chosen in the format dialog.
                assertEquals(720, frame.getWidth());
                assertEquals(1280, frame.getHeight());
                if (previous != null && !frame.sameAs(previous)) {
                    differ++;
                }
                opening = opening == null ? frame : opening;
                previous = frame;
            }
            // At least half the frames must differ from the one before; with 10 frames that means
            // 5 of the 9 steps.
            assertTrue(pair + ": the frames hardly change", differ >= jpegs.length / 2);
            assertFalse(pair + ": the transition ends where it began", opening.sameAs(previous));
            count += jpegs.length;
        }
        // Every frame written on disk must be in the preview's frame list and on the seek bar.
        assertEquals(count, editor.frameList.size());
        assertEquals(count, editor.seekBar.getMax());
        // The end time assumes 9 frames per second: for example 45 frames give 5 seconds, shown as
        // "00:05".
        int seconds = count / 9;
        assertEquals(String.format("%02d:%02d", seconds / 60, seconds % 60), editor.endTimeText.getText().toString());
        // formatTime turns 125 seconds into minutes and seconds, 2 and 5.
        assertEquals("02:05", ExportUtils.formatTime(125));
        assertNotNull(editor.previewImage.getDrawable());

        // A resume makes a new player for the preview's music; the one it replaces is released.
        MediaPlayer player = editor.mediaPlayer;
        // The controller pauses and resumes the screen, as leaving and coming back would.
        Host.controller(editor).pause().resume();
        assertNotSame(player, editor.mediaPlayer);
        // ShadowMediaPlayer reports END for a player that has been released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void aFrameThatCannotBeWrittenIsSkippedAndTheRenderingEnds() throws Exception {
        MultiImageEditVideoActivity editor = ExportTest.editor();
        // The frames' folders can't be made: a file stands where the temp folder was.
        ExportUtils.deleteRecursively(ExportUtils.tempFolder);
        // createNewFile succeeds only where nothing is left, so the deletion above must have
        // worked.
        assertTrue(ExportUtils.tempFolder.createNewFile());
        try {
            // generateFrames (transitions below 19) and RenderTask's own masks (19 and up)
            for (int effect : new int[]{1, 20}) {
                editor.effectType = effect;
                editor.frameList.clear();
                Thread rendering = new Thread(new RenderTask(editor, 5));
                rendering.start();
                // A join of at most 30 s records whether the thread ended on its own; then
                // stopRequested ends any rendering still running and the second join waits for it,
                // so no thread outlives the test.
                rendering.join(30000);
                boolean ended = !rendering.isAlive();
                MultiImageEditVideoActivity.stopRequested = true;
                rendering.join();
                assertTrue("effect " + effect + " retries a frame forever", ended);
                // No frame may be added when none could be written.
                assertTrue(editor.frameList.isEmpty());
            }
        } finally {
            // Resets the static stop flag and puts a real temp folder back, whatever the outcome,
            // so later tests start from a normal state.
            MultiImageEditVideoActivity.stopRequested = false;
            ExportUtils.tempFolder.delete();
            ExportUtils.tempFolder.mkdirs();
        }
    }

    @Test
    public void onePhotoIsNotEnough() throws Exception {
        Host.mediaStore();
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File a = Host.makePhoto(new File(camera, "a.jpg"), 600, 800, RED);
        Host.addPhoto(a);
        Host.addPhoto(Host.makePhoto(new File(camera, "b.jpg"), 600, 800, GREEN));
        // Two photos are present but only one is tapped, which is below the minimum.
        SelectImageActivity select = picker();
        tapPhoto(select, a);
        select.findViewById(R.id.dNext).performClick();
        assertEquals("Please Add atleast 2 Images", ShadowToast.getTextOfLatestToast());
        // Only the toast appears: no format dialog, and no screen starts within 500 ms.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(Host.next(select, 500));
    }
}
