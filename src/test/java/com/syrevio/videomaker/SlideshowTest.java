package com.syrevio.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.Activity.ArrangeImageActivity;
import com.syrevio.videomaker.Activity.HomeActivity;
import com.syrevio.videomaker.Activity.MultiImageEditVideoActivity;
import com.syrevio.videomaker.Activity.SelectImageActivity;
import com.syrevio.videomaker.Activity.StartEndImageActivity;
import com.syrevio.videomaker.Util.MyApplication;
import com.syrevio.videomaker.model.FrameItem;
import com.syrevio.videomaker.model.ImageFolder;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.ImageSelectorViewHolder;

/** The main job: Home's create -> pick photos -> arrange -> start/end frames -> the rendered preview. */
@RunWith(RobolectricTestRunner.class)
public class SlideshowTest {
    private static final int RED = 0xffcc2222, GREEN = 0xff22cc22, BLUE = 0xff2222cc;

    /** Home's create button opens the picker, which lists the MediaStore photos once its scan is done. */
    private SelectImageActivity picker(File... photos) {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.dCreateVideo).performClick();
        Activity select = Host.next(home, 5000);
        assertTrue(select instanceof SelectImageActivity);
        for (int t = 0; t < 50 && ((SelectImageActivity) select).galleryLoader == null; t++) {
            Host.idle(100);
        }
        return (SelectImageActivity) select;
    }

    /** Taps the photo's thumbnail in the picker's grid. */
    private void tapPhoto(SelectImageActivity select, File photo) {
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

    /** A finger tap on a list row, as the RecyclerClickListener's gesture detector sees it. */
    private static void tapRow(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Host.idle(100);
    }

    private static int colorOf(Object bitmap) {
        Bitmap b = (Bitmap) bitmap;
        return b.getPixel(b.getWidth() - 2, b.getHeight() - 2);
    }

    private static boolean near(int color, int expected) {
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
        assertEquals("( 3 )", select.selectedCountText.getText().toString());

        // Next asks for the format; portrait (9:16) is kept.
        select.findViewById(R.id.dNext).performClick();
        Dialog format = ShadowDialog.getLatestDialog();
        format.findViewById(R.id.dPortrait).performClick();
        format.findViewById(R.id.dFormatOk).performClick();
        Activity arrange = Host.next(select, 20000);
        assertTrue(arrange instanceof ArrangeImageActivity);
        assertFalse(MyApplication.enabled);
        assertEquals(3, MyApplication.pendingItems.size());
        List<Object> picked = new ArrayList<>(MyApplication.pendingItems);
        assertTrue(near(colorOf(picked.get(0)), RED) && near(colorOf(picked.get(1)), GREEN) && near(colorOf(picked.get(2)), BLUE));

        // A drag of the third photo onto the first, through the callback the screen attached to its list.
        RecyclerView list = ((ArrangeImageActivity) arrange).arrangeRecycler;
        ItemTouchHelper helper = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                helper = (ItemTouchHelper) list.getItemDecorationAt(i);
            }
        }
        assertNotNull(helper);
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field.get(helper);
        RecyclerView.ViewHolder third = list.findViewHolderForAdapterPosition(2), first = list.findViewHolderForAdapterPosition(0);
        callback.onSelectedChanged(third, ItemTouchHelper.ACTION_STATE_DRAG);
        assertTrue(callback.onMove(list, third, first));
        callback.onMoved(list, third, 2, first, 0, first.itemView.getLeft(), first.itemView.getTop());
        callback.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
        callback.clearView(list, third);
        Host.idle(300);
        assertEquals(Arrays.asList(picked.get(2), picked.get(0), picked.get(1)), MyApplication.pendingItems);

        arrange.findViewById(R.id.dNext).performClick();
        Activity frames = Host.next(arrange, 5000);
        assertTrue(frames instanceof StartEndImageActivity);
        StartEndImageActivity startEnd = (StartEndImageActivity) frames;
        startEnd.findViewById(R.id.dEnd).performClick();
        Host.idle(100);
        tapRow(startEnd.endRecycler, 2);
        assertEquals(View.VISIBLE, startEnd.endImage.getVisibility());
        Bitmap endFrame = startEnd.endBitmap;
        startEnd.findViewById(R.id.dNext).performClick();
        Activity preview = Host.next(startEnd, 5000);
        assertTrue(preview instanceof MultiImageEditVideoActivity);
        // start frame, the three photos, end frame
        assertEquals(5, MyApplication.pendingItems.size());
        assertEquals(endFrame, MyApplication.pendingItems.get(4));

        MultiImageEditVideoActivity editor = (MultiImageEditVideoActivity) preview;
        for (int t = 0; t < 600 && editor.seekBar.getMax() == 0; t++) {
            Host.idle(500);
        }
        Host.idle(500);
        File root = new File(app.ads.util.ExportUtils.tempFolder, editor.getString(R.string.effect_folder));
        File[] pairs = root.listFiles();
        assertNotNull(pairs);
        Arrays.sort(pairs);
        assertEquals(4, pairs.length);
        int count = 0;
        for (File pair : pairs) {
            File[] jpegs = pair.listFiles();
            Arrays.sort(jpegs);
            assertTrue(pair + " has no frames", jpegs.length > 1);
            Bitmap previous = null;
            int differ = 0;
            for (File jpeg : jpegs) {
                assertTrue(jpeg.getName().endsWith(".jpg"));
                Bitmap frame = BitmapFactory.decodeFile(jpeg.getAbsolutePath());
                assertNotNull(jpeg + " is no JPEG", frame);
                assertEquals(720, frame.getWidth());
                assertEquals(1280, frame.getHeight());
                if (previous != null && !frame.sameAs(previous)) {
                    differ++;
                }
                previous = frame;
            }
            assertTrue(pair + ": frames do not change", differ >= jpegs.length / 2);
            count += jpegs.length;
        }
        assertEquals(count, editor.frameList.size());
        assertEquals(count, editor.seekBar.getMax());
        int seconds = count / 9;
        assertEquals(String.format("%02d:%02d", seconds / 60, seconds % 60), editor.endTimeText.getText().toString());
        assertNotNull(editor.previewImage.getDrawable());
    }

    @Test
    public void onePhotoIsNotEnough() throws Exception {
        Host.mediaStore();
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File a = Host.makePhoto(new File(camera, "a.jpg"), 600, 800, RED);
        Host.addPhoto(a);
        Host.addPhoto(Host.makePhoto(new File(camera, "b.jpg"), 600, 800, GREEN));
        SelectImageActivity select = picker();
        tapPhoto(select, a);
        select.findViewById(R.id.dNext).performClick();
        assertEquals("Please Add atleast 2 Images", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(Host.next(select, 500));
    }
}
