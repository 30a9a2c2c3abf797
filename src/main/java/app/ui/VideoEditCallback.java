/*
 * Handles two events for VideoEditActivity: an activity result that reloads the overlay effect
 * list, and a sticker choice. On a result, it reads the overlay folder, builds an EffectAdapter
 * over the paths found there and shows it as one horizontal row. It then loads those folders into
 * the activity and attaches the adapter's item listener last. A sticker choice adds a new sticker
 * to the activity's shared static sticker view.
 */
package app.ui;

import android.graphics.drawable.BitmapDrawable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.EffectAdapter;
import app.handler.ItemCallback;
import app.sticker.StickerDrawable;
import app.ads.util.ExportUtils;
import app.ads.util.OnItemSelectedListener;
import com.syrevio.videomaker.Activity.VideoEditActivity;
import com.syrevio.videomaker.Util.AssetUtils;
import com.syrevio.videomaker.Util.MyApplication;

import java.io.File;
import java.util.ArrayList;

public final class VideoEditCallback implements ActivityResultCallback, OnItemSelectedListener {

    public final VideoEditActivity activity;

    public VideoEditCallback(VideoEditActivity activity) {
        this.activity = activity;
    }

    // Result code 100 rebuilds the effect list from the files in the output folder.
    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        // Any result code other than 100 leaves the effect list unchanged.
        if (activityResult.getResultCode() != 100) return;
        VideoEditActivity activity = this.activity;
        File downloadDir = ExportUtils.overlayEffectFolder;
        // mkdirs is tried once. If the folder still does not exist, the method returns.
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        if (!downloadDir.exists()) return;
        File[] files = downloadDir.listFiles();
        // An empty folder returns early, keeping the current adapter.
        if (files.length <= 0) return;
        ArrayList folders = AssetUtils.getPaths(files);
        activity.effectAdapter = new EffectAdapter(2, activity, folders);
        // A span count of 1 with HORIZONTAL orientation gives a single scrolling row.
        activity.effectRecycler.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false));
        activity.effectRecycler.setItemAnimator(new DefaultItemAnimator());
        activity.effectRecycler.setAdapter(activity.effectAdapter);
        // When effectChanged is set, loading restarts from folder 0. The flag is cleared only if
        // loadFolder succeeds; otherwise it stays set for the next result.
        if (MyApplication.effectChanged) {
            try {
                activity.currentFolderIndex = 0;
                activity.loadFolder(folders);
                MyApplication.effectChanged = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.loadFolder(folders);
        }
        // ItemCallback mode 21 is attached after loadFolder, with the same folder list.
        activity.effectAdapter.listener = new ItemCallback(activity, folders, 21);
    }

    // Adds the picked asset image as a sticker to the shared sticker view.
    @Override
    public final void onItemSelected(int position) {
        VideoEditActivity activity = this.activity;
        // position indexes stickerNames. Every pick creates a fresh sticker, so choosing the same
        // asset twice adds two copies.
        String assetName = activity.stickerNames[position];
        BitmapDrawable drawable = new BitmapDrawable(
                activity.getResources(),
                AssetUtils.loadBitmap(activity, assetName));
        StickerDrawable stickerDrawable = new StickerDrawable(drawable);
        // stickerView is static on VideoEditActivity, so the sticker lands in the view shared by
        // all instances.
        VideoEditActivity.stickerView.addSticker(stickerDrawable);
    }
}
