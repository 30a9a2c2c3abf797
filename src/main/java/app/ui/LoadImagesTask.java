/*
 * Loads the overlay effect files from ExportUtils.overlayEffectFolder off the main thread and
 * fills the single-image editor's effect strip with them. onPreExecute creates the folder, and
 * doInBackground collects the file paths through AssetUtils.getPaths into images. onPostExecute
 * then builds an EffectAdapter over those paths, lays it out as one horizontal row, opens an album
 * or prepares the player, attaches the selection listener and closes the loading dialog. images is
 * written on the worker thread and read afterwards in onPostExecute, which AsyncTask runs on the
 * main thread.
 */
package app.ui;

import android.os.AsyncTask;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.syrevio.videomaker.Activity.SingleImageEditVideoActivity;
import com.syrevio.videomaker.Util.MyApplication;

import app.adapter.EffectAdapter;
import selection.ImageSelectListener;
import com.syrevio.videomaker.Util.AssetUtils;
import app.ads.util.ExportUtils;

import java.io.File;
import java.util.ArrayList;

public final class LoadImagesTask extends AsyncTask {

    /**
     * Starts empty, so onPostExecute still builds an adapter, with no items, when the folder is
     * missing or has no files.
     */
    public ArrayList images = new ArrayList();
    public final SingleImageEditVideoActivity activity;

    public LoadImagesTask(SingleImageEditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        File outputDir = ExportUtils.overlayEffectFolder;
        // mkdirs also creates missing parents; its result is not checked, which is why
        // doInBackground tests exists again before listing.
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
    }

    @Override
    public Object doInBackground(Object[] voids) {
        File folder = ExportUtils.overlayEffectFolder;
        if (folder.exists()) {
            File[] files = folder.listFiles();
            // listFiles returns null on an I/O error, which throws here; an empty folder leaves
            // images empty.
            if (files.length > 0) {
                images = AssetUtils.getPaths(files);
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute((Void) result);

        SingleImageEditVideoActivity act = activity;
        act.albumAdapter = new EffectAdapter(2, act, images);
        // A span count of 1 with HORIZONTAL orientation gives a single scrolling row of effects.
        act.effectRecycler.setLayoutManager(new GridLayoutManager(act, 1, GridLayoutManager.HORIZONTAL, false));
        act.effectRecycler.setItemAnimator(new DefaultItemAnimator());
        act.effectRecycler.setAdapter(act.albumAdapter);

        // effectChanged is a one-shot flag: on the first load the first album opens, and every later
        // load only prepares the player.
        if (MyApplication.effectChanged) {
            try {
                // albumIndex is set to 0 before loadAlbum is handed the freshly loaded list.
                act.albumIndex = 0;
                SingleImageEditVideoActivity.loadAlbum(act, images);
                // The flag is cleared only after loadAlbum returns; if it throws, the flag stays
                // set and the next load tries the album again.
                MyApplication.effectChanged = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            act.prepareMediaPlayer();
        }

        // The selection listener is set after the adapter is attached, and ImageSelectListener
        // receives action 19 with this task.
        act.albumAdapter.listener = new ImageSelectListener(19, this);

        // The dialog is dismissed only when it is showing.
        if (act.loadingDialog.isShowing()) {
            ExportUtils.dismissDialog(act.loadingDialog);
        }
    }
}
