package com.syrevio.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;


import com.syrevio.videomaker.Activity.ArrangeImageActivity;
import com.syrevio.videomaker.Activity.ImageEditActivity;
import com.syrevio.videomaker.ImageCrop.CropImageActivity;
import com.syrevio.videomaker.Util.AssetUtils;
import com.syrevio.videomaker.Util.MyApplication;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.adapter.DetailImageHolder;

/** The photo editor job: arrange screen -> edit -> contrast, crop, sticker -> done -> the row shows the edit. */
@RunWith(RobolectricTestRunner.class)
public class ImageEditTest {
    private static final int RED = 0xffcc2222;

    /**
     * Sums the absolute red, green and blue differences and ignores alpha; 0xffcc2222 against
     * 0xffdd3333 gives 17 + 17 + 17 = 51, which still counts as near.
     */
    private static boolean near(int color, int expected) {
        int d = Math.abs(((color >> 16) & 0xff) - ((expected >> 16) & 0xff)) + Math.abs(((color >> 8) & 0xff) - ((expected >> 8) & 0xff))
                + Math.abs((color & 0xff) - (expected & 0xff));
        return d < 60;
    }

    /**
     * Fails the test unless the view shows a BitmapDrawable, so the pixel checks always read a
     * real bitmap.
     */
    private static Bitmap shown(Drawable drawable) {
        assertTrue(drawable instanceof BitmapDrawable);
        return ((BitmapDrawable) drawable).getBitmap();
    }

    @Test
    public void editedPhotoReturnsToTheArrangeRow() throws Exception {
        Host.mediaStore();
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // The picker wants two photos at least; the one to edit is the newest, listed and picked first.
        Host.addPhoto(Host.makePhoto(new File(camera, "b.jpg"), 600, 800, 0xff2222cc));
        Host.addPhoto(Host.makePhoto(new File(camera, "a.jpg"), 600, 800, RED));
        ArrangeImageActivity arrange = Host.arrange(Host.home(), 2, true);
        ActivityController<? extends Activity> arrangeController = Host.controller(arrange);
        Host.idle(300);

        // Position 0 is the red photo, a.jpg.
        DetailImageHolder row = (DetailImageHolder) arrange.arrangeRecycler.findViewHolderForAdapterPosition(0);
        row.dEditImage.performClick();
        // Paused as if the editor covered it; it is resumed only after Done, so the row can
        // refresh then.
        arrangeController.pause();
        Activity next = Host.next(arrange, 5000);
        assertTrue(next instanceof ImageEditActivity);
        ImageEditActivity editor = (ImageEditActivity) next;
        Bitmap original = editor.editBitmap;
        // The editor works on the same bitmap object that sits in the shared list, not on a copy.
        assertSame(MyApplication.pendingItems.get(0), original);

        // The filter strip: one preview per filter program.
        for (int t = 0; t < 100 && editor.filterRecycler.getAdapter() == null; t++) {
            Host.idle(100);
        }
        assertNotNull(editor.filterRecycler.getAdapter());
        assertEquals(35, editor.filterRecycler.getAdapter().getItemCount());

        // Adjust: the contrast bar changes the preview's pixels.
        editor.adjustmentTab.performClick();
        assertEquals(View.VISIBLE, editor.adjustmentLayout.getVisibility());
        editor.contrastSeekBar.setProgress(editor.contrastSeekBar.getMax());
        Bitmap contrasted = shown(editor.editImage.getDrawable());
        assertFalse(contrasted.sameAs(original));
        // The centre pixel lies inside the photo, so the contrast change must show there.
        int x = original.getWidth() / 2, y = original.getHeight() / 2;
        assertTrue(original.getPixel(x, y) != contrasted.getPixel(x, y));

        // Crop: the app's crop screen, a window from (200,200) to (600,700) of the 800x800 photo.
        editor.cropTab.performClick();
        Activity cropScreen = Host.next(editor, 5000);
        assertTrue(cropScreen instanceof CropImageActivity);
        CropImageActivity crop = (CropImageActivity) cropScreen;
        Host.show(crop);
        View cropView = crop.cropImageView;
        // The 800x800 frame is fitted into the crop view and centred. With a 1080x1600 view, scale
        // is 1.35, left is 0 and top is 260.
        float scale = Math.min(cropView.getWidth() / 800f, cropView.getHeight() / 800f);
        float left = (cropView.getWidth() - 800 * scale) / 2f, top = (cropView.getHeight() - 800 * scale) / 2f;
        // The first window leaves 10% free on each side: (80,80)-(720,720).
        Host.drag(cropView, left + 80 * scale, top + 80 * scale, left + 200 * scale, top + 200 * scale);
        // Drags the bottom-right handle from (720,720) to (600,700), leaving a 400x500 window.
        Host.drag(cropView, left + 720 * scale, top + 720 * scale, left + 600 * scale, top + 700 * scale);
        crop.findViewById(R.id.dCropDone).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // Robolectric delivers no result by itself, so the crop screen's answer is handed to the
        // editor here.
        shadowOf(editor).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Host.idle(100);
        // The 400x500 crop comes back fitted into the 800x800 output frame (scale 1.6, 80 px of black each side):
        // the photo's white band now ends at y 106, and red starts right after the black border.
        Bitmap cropped = (Bitmap) MyApplication.pendingItems.get(0);
        // The crop replaces both the shared-list entry and the editor's bitmap with one object.
        assertSame(cropped, editor.editBitmap);
        assertEquals(800, cropped.getWidth());
        assertEquals(800, cropped.getHeight());
        // The 600-wide photo sits in the 800 frame with 100 px of black on each side. x 40 is
        // black before and after the crop.
        assertTrue(near(cropped.getPixel(40, 400), 0xff000000) && near(original.getPixel(40, 400), 0xff000000));
        // x 90 is past the new 80 px border, so it is red now, but it was still black in the
        // uncropped frame.
        assertTrue(near(cropped.getPixel(90, 400), RED) && near(original.getPixel(90, 400), 0xff000000));
        assertTrue(near(cropped.getPixel(200, 50), 0xffffffff));
        assertTrue(near(cropped.getPixel(200, 150), RED) && near(original.getPixel(200, 150), 0xffffffff));

        // Sticker: the first of the strip goes onto the sticker layer.
        editor.stickerTab.performClick();
        assertEquals(View.VISIBLE, editor.stickerRecycler.getVisibility());
        Host.idle(200);
        Host.tapRow(editor.stickerRecycler, 0);
        // A single tap adds exactly one sticker to the static sticker view.
        assertEquals(1, ImageEditActivity.stickerView.stickerHandler.stickers.size());

        // Done: the photo area is captured into the shared list; back on the arrange screen the row shows it.
        editor.doneView.performClick();
        assertTrue(editor.isFinishing());
        Bitmap edited = (Bitmap) MyApplication.pendingItems.get(0);
        // Done stores a new capture, not the cropped bitmap.
        assertFalse(edited == cropped);
        assertEquals(800, edited.getWidth());
        assertEquals(800, edited.getHeight());
        arrangeController.resume();
        Host.idle(1000);
        row = (DetailImageHolder) arrange.arrangeRecycler.findViewHolderForAdapterPosition(0);
        Bitmap inRow = shown(row.dImageIcon.getDrawable());
        // Glide fits it to the row (centre crop of a square into a square): the row's pixels are the edit's, sticker included.
        assertEquals(inRow.getWidth(), inRow.getHeight());
        // Centre-cropping a square into a square keeps the whole image, so the same fractions land
        // on the same spot in both.
        float[] at = {0.15f, 0.3f, 0.5f, 0.7f, 0.85f};
        for (float fx : at) {
            for (float fy : at) {
                int rowColor = inRow.getPixel((int) (fx * inRow.getWidth()), (int) (fy * inRow.getHeight()));
                assertTrue(fx + "," + fy, near(rowColor, edited.getPixel((int) (fx * 800), (int) (fy * 800))));
            }
        }
        // The row's centre must differ from the untouched photo, so the row is not showing the
        // original.
        assertFalse(near(inRow.getPixel(inRow.getWidth() / 2, inRow.getHeight() / 2), original.getPixel(400, 400)));
    }

    /** The editor on the first photo of the shared list, as the arrange row's edit button opens it. */
    private static ImageEditActivity editorOn(File photo) {
        // Square 800x800 output, as the arrange flow sets it. The list is cleared so the photo is
        // item 0.
        MyApplication.squareFormat = true;
        MyApplication.outputHeight = 800;
        MyApplication.outputWidth = 800;
        MyApplication.pendingItems.clear();
        MyApplication.pendingItems.add(AssetUtils.loadImage(photo.getAbsolutePath()));
        com.syrevio.videomaker.model.ImageStore store = new com.syrevio.videomaker.model.ImageStore();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditActivity.class).putExtra("mIntentData", store);
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, intent).setup().get();
        Host.idle(200);
        return editor;
    }

    /**
     * The spread between the strongest and weakest channel: 0 for any grey, 170 for RED.
     */
    private static int grey(int color) {
        int r = (color >> 16) & 0xff, g = (color >> 8) & 0xff, b = color & 0xff;
        return Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b));
    }

    @Test
    public void adjustBarsWorkOnTheUntouchedPhoto() throws Exception {
        File photo = Host.makePhoto(new File(RuntimeEnvironment.getApplication().getCacheDir(), "b.jpg"), 600, 800, RED);
        ImageEditActivity editor = editorOn(photo);
        Bitmap original = editor.editBitmap;
        // x 600 falls inside the red area, which spans 100..700 once the 600-wide photo is centred
        // in 800.
        int x = 600, y = 500;
        // The first bar sets saturation (p/128): 0 turns the photo grey, 128 gives its colours back.
        editor.brightnessSeekBar.setProgress(0);
        assertTrue(grey(shown(editor.editImage.getDrawable()).getPixel(x, y)) < 8);
        editor.brightnessSeekBar.setProgress(128);
        assertTrue(near(shown(editor.editImage.getDrawable()).getPixel(x, y), original.getPixel(x, y)));
        // Contrast 1 + p/128 around mid-grey: the red channel rises, the dark ones fall; back at 0 the photo is as it was.
        editor.contrastSeekBar.setProgress(128);
        int strong = shown(editor.editImage.getDrawable()).getPixel(x, y);
        // At factor 2, red goes to 2·(204−128)+128 = 280, clamped to 255, and blue goes to
        // 2·(34−128)+128 = −60, clamped to 0.
        assertTrue(((strong >> 16) & 0xff) > ((RED >> 16) & 0xff) + 20 && (strong & 0xff) < (RED & 0xff));
        editor.contrastSeekBar.setProgress(0);
        assertTrue(near(shown(editor.editImage.getDrawable()).getPixel(x, y), original.getPixel(x, y)));
        // The third bar turns the hue by p/128 radians: about pi moves red towards cyan.
        editor.saturationSeekBar.setProgress(402);
        int turned = shown(editor.editImage.getDrawable()).getPixel(x, y);
        assertTrue(((turned >> 16) & 0xff) < ((turned >> 8) & 0xff) && ((turned >> 16) & 0xff) < (turned & 0xff));
        // The bars change only what is shown; the editor's bitmap stays the same object.
        assertSame(original, editor.editBitmap);
    }

    @Test
    public void cropFailureShowsItsErrorAndCancelKeepsThePhoto() throws Exception {
        File photo = Host.makePhoto(new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.jpg"), 600, 800, RED);
        ImageEditActivity editor = editorOn(photo);
        Bitmap original = editor.editBitmap;

        // Cancel: back on the crop screen leaves the photo as it was.
        editor.cropTab.performClick();
        // The crop screen is built here from the exact intent the editor asked to start.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, request).setup().get();
        crop.findViewById(R.id.ll_dBack).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        shadowOf(editor).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertSame(original, MyApplication.pendingItems.get(0));
        assertSame(original, editor.editBitmap);

        // Failure: the picture handed to the crop screen is gone; it answers 204 and the editor shows why.
        editor.cropTab.performClick();
        request = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The source is the file named in the crop bundle's source Uri; deleting it makes the crop
        // fail.
        File source = new File(((android.net.Uri) request.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE").getParcelable("CROP_IMAGE_EXTRA_SOURCE")).getPath());
        assertTrue(source.delete());
        crop = Robolectric.buildActivity(CropImageActivity.class, request).setup().get();
        // With its source gone, the crop screen finishes during setup with its error code.
        assertTrue(crop.isFinishing());
        assertEquals(CropImageActivity.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, shadowOf(crop).getResultCode());
        shadowOf(editor).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        String shown = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        assertNotNull(shown);
        // The toast names the missing file.
        assertTrue(shown, shown.contains(source.getName()));
        assertSame(original, MyApplication.pendingItems.get(0));
    }
}
