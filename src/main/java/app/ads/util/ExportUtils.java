/*
 * Holds the file locations and resource-id tables used when exporting, plus helpers to render a
 * layout to a PNG, show blocking dialogs, delete temporary files and format times. The static
 * block reads paths from MyApplication's instance and its string resources, so that instance must
 * exist before any member here is first used. Most folders sit under the app's files directory,
 * while videoDir sits under the public DCIM folder. saveLayoutAsPng renders through
 * captureViewAsScaledBitmap and writes into tempFolder, which clearTempFolder later deletes whole.
 */
package app.ads.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrevio.videomaker.R;
import com.syrevio.videomaker.StickerView.StickerView;
import com.syrevio.videomaker.Util.MyApplication;

import stickers.StickerHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class ExportUtils {
    public static final File audioFolder;
    public static final String tempAudioName;
    public static final File tempAudioFile;
    public static final File blurVideoFolder;
    public static final File tempFolder;
    public static final File framesDir;
    public static final File dcimFolder;
    public static final File videoDir;
    public static final File overlayEffectFolder;
    public static final File tempMusicFile;
    public static final int[] velentineDrawables;
    public static final int[] ids19to45;
    public static final String[] snowNames;
    public static final int[] ids0to18;


    static {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath();
        audioFolder = new File(MyApplication.getInstance().getFilesDir(), MyApplication.getInstance().getString(R.string.App_audio_folder));
        tempAudioName = MyApplication.getInstance().getResources().getString(R.string.temp_audio_name);
        // Only the File object is built here; neither the folder nor the file is created on disk.
        tempAudioFile = new File(audioFolder, tempAudioName);
        blurVideoFolder = new File(MyApplication.getInstance().getFilesDir(), MyApplication.getInstance().getString(R.string.Blur_video_folder));
        tempFolder = new File(MyApplication.getInstance().getFilesDir(), MyApplication.getInstance().getString(R.string.Temp_Folder));
        // framesDir and, below, tempMusicFile sit inside tempFolder, so clearTempFolder removes
        // them as well.
        framesDir = new File(tempFolder, MyApplication.getInstance().getResources().getString(R.string.effect_folder));
        // DCIM is shared external storage; videoDir is placed inside it.
        dcimFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
        // The array has 46 entries. Positions 0 to 18 hold the 19 d3 drawables and positions 19 to
        // 45 hold the 27 d2 drawables, which matches the values stored in ids0to18 and ids19to45.
        velentineDrawables = new int[]{R.drawable.velentine_d3_01, R.drawable.velentine_d3_02, R.drawable.velentine_d3_03, R.drawable.velentine_d3_04, R.drawable.velentine_d3_05, R.drawable.velentine_d3_06, R.drawable.velentine_d3_07, R.drawable.velentine_d3_08, R.drawable.velentine_d3_09, R.drawable.velentine_d3_10, R.drawable.velentine_d3_11, R.drawable.velentine_d3_12, R.drawable.velentine_d3_13, R.drawable.velentine_d3_14, R.drawable.velentine_d3_15, R.drawable.velentine_d3_16, R.drawable.velentine_d3_17, R.drawable.velentine_d3_18, R.drawable.velentine_d3_19, R.drawable.velentine_d2_00, R.drawable.velentine_d2_01, R.drawable.velentine_d2_02, R.drawable.velentine_d2_03, R.drawable.velentine_d2_04, R.drawable.velentine_d2_05, R.drawable.velentine_d2_06, R.drawable.velentine_d2_07, R.drawable.velentine_d2_08, R.drawable.velentine_d2_09, R.drawable.velentine_d2_10, R.drawable.velentine_d2_11, R.drawable.velentine_d2_12, R.drawable.velentine_d2_13, R.drawable.velentine_d2_14, R.drawable.velentine_d2_15, R.drawable.velentine_d2_16, R.drawable.velentine_d2_17, R.drawable.velentine_d2_18, R.drawable.velentine_d2_19, R.drawable.velentine_d2_20, R.drawable.velentine_d2_21, R.drawable.velentine_d2_22, R.drawable.velentine_d2_23, R.drawable.velentine_d2_24, R.drawable.velentine_d2_25, R.drawable.velentine_d2_26};
        videoDir = new File(dcimFolder, MyApplication.getInstance().getResources().getString(R.string.My_creation));
        overlayEffectFolder = new File(MyApplication.getInstance().getFilesDir(), MyApplication.getInstance().getResources().getString(R.string.Overly_Effect_folder));
        tempMusicFile = new File(tempFolder, "Video_music.mp3");
        ids0to18 = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18};
        ids19to45 = new int[]{19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45};
        snowNames = new String[]{"snow"};
    }

    /**
     * Renders the view, then scales it to cover a canvas whose width comes from outputWidth and
     * whose height comes from outputHeight. It is centred, with overflow cropped. E.g. a 500x500 view
     * into 1080x1920 uses scale max(2.16, 3.84) = 3.84, giving 1920x1920 drawn at x = -420.
     */
    public static Bitmap captureViewAsScaledBitmap(View view) {
        // MATCH_PARENT params are chosen to suit the parent type, but setLayoutParams only
        // requests a new layout. The bitmap below therefore uses the size from the last measure
        // pass. A view that was never measured has width 0, and createBitmap then throws
        // IllegalArgumentException.
        if (view.getParent() instanceof ConstraintLayout) {
            view.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        } else {
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        Bitmap viewBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(viewBitmap));
        // The output size is read at call time, so a change to outputWidth or outputHeight applies
        // to the next capture.
        int targetWidth = MyApplication.outputWidth;
        int targetHeight = MyApplication.outputHeight;
        float width = (float) targetWidth;
        float scale = Math.max(width / ((float) viewBitmap.getWidth()), ((float) targetHeight) / ((float) viewBitmap.getHeight()));
        float scaledWidth = ((float) viewBitmap.getWidth()) * scale;
        float scaledHeight = scale * ((float) viewBitmap.getHeight());
        float left = (width - scaledWidth) / 2.0f;
        float top = ((float) targetHeight - scaledHeight) / 2.0f;
        RectF destination = new RectF(left, top, scaledWidth + left, scaledHeight + top);
        // The output keeps the source bitmap's config. The canvas clips any part of the
        // destination rect outside the target size, which produces the centre crop.
        Bitmap scaledBitmap = Bitmap.createBitmap(targetWidth, targetHeight, viewBitmap.getConfig());
        new Canvas(scaledBitmap).drawBitmap(viewBitmap, null, destination, null);
        return scaledBitmap;
    }

    /**
     * Shows a non-cancelable dialog with the dialog_process layout on a transparent window and
     * returns it so the caller can close it, for example with dismissDialog. If any step throws,
     * the error is printed and the dialog is still returned, possibly not shown.
     */
    public static Dialog createProgressDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.WideDialog);
        try {
            // The no-title feature must be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_process);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Same setup as createProgressDialog, but it uses a full-screen no-title theme and the
     * dialog_save layout.
     */
    public static Dialog createLoadingDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_save);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    public static String saveLayoutAsPng(FrameLayout frameLayout) {
        // The file name is System.currentTimeMillis() followed by .png, inside tempFolder.
        Bitmap bitmap = captureViewAsScaledBitmap(frameLayout);
        File tempFolder = ExportUtils.tempFolder;
        // tempFolder may have been removed by clearTempFolder, so it is recreated here. The mkdirs
        // result is not checked.
        if (!tempFolder.exists()) {
            tempFolder.mkdirs();
        }
        String path = tempFolder.getAbsolutePath() + "/" + System.currentTimeMillis() + ".png";
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value 100 has no effect. An IOException is only
            // printed, and the path is returned either way.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Makes the sticker view transparent, takes it out of edit mode, marks it cleared and gives it
     * a new StickerHandler. invalidate and postInvalidate both request a redraw; postInvalidate
     * can be called from any thread.
     */
    public static void resetStickerView(StickerView stickerView) {
        stickerView.setBackgroundColor(Color.TRANSPARENT);
        stickerView.editMode = false;
        stickerView.invalidate();
        stickerView.cleared = true;
        stickerView.postInvalidate();
        stickerView.stickerHandler = new StickerHandler(8);
    }

    /**
     * Deletes tempFolder with all its contents, including the folder itself; saveLayoutAsPng
     * recreates it on its next use.
     */
    public static void clearTempFolder() {
        File tempFolder = ExportUtils.tempFolder;
        if (tempFolder.exists()) {
            deleteRecursively(tempFolder);
        }
    }

    /**
     * Deletes children depth-first before the entry itself, because File.delete fails on a
     * non-empty directory. It stops at the first failure and returns false, leaving the remaining
     * entries in place. A null listing is treated as having no children.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            String[] names = file.list();
            if (names != null) {
                for (String name : names) {
                    if (!deleteRecursively(new File(file, name))) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    /**
     * For 125: 125 % 3600 = 125, printed as "02:05".
     */
    public static String formatTime(int value) {
        int minutes = value / 60;
        // The modulo drops whole hours. For example, 3725 seconds gives 3725 % 3600 = 125, printed
        // as "02:05", and 3600 gives "00:00".
        int scaled = value % 3600;
        return String.format("%02d", Integer.valueOf(scaled / 60)) + ":" + String.format("%02d", Integer.valueOf(scaled % 60));
    }

    /**
     * Accepts null and dismisses only a dialog that is currently showing, so repeated calls do
     * nothing.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
