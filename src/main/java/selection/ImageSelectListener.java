package selection;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.android.volley.Response;
import com.syrevio.videomaker.Activity.ImageEditActivity;
import com.syrevio.videomaker.Activity.MultiImageEditVideoActivity;
import com.syrevio.videomaker.Activity.MyCreationActivity;
import com.syrevio.videomaker.Activity.SelectEffectActivity;
import com.syrevio.videomaker.Activity.ShareVideoActivity;
import com.syrevio.videomaker.Activity.SingleImageEditVideoActivity;
import com.syrevio.videomaker.Activity.StartEndImageActivity;
import com.syrevio.videomaker.Util.AssetUtils;
import com.syrevio.videomaker.Util.MyApplication;
import com.syrevio.videomaker.model.EffectItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

import app.adapter.EffectAdapter;
import app.adapter.OnEffectSelectedListener;
import app.ads.util.AdCloseListener;
import app.ads.util.ExportUtils;
import app.ads.util.OnItemSelectedListener;
import app.sticker.StickerDrawable;
import app.ui.ItemClickListener;
import app.ui.LoadImagesTask;
import app.ui.MultiImageRunnable;
import app.ui.PermissionCallback;
import app.ui.StartClickListener;
import click.EffectClickListener;

/**
 * The app's second shared listener; kind picks the behaviour and what owner must be.
 * 13 sticker pick (photo editor), 14 after the multi-image export ad, 15 creation delete, 16 the
 * effect list answer, 19 single-image effect pick, 20 after the start screen's "my creation" ad,
 * 22 start frame pick.
 */
public class ImageSelectListener implements creation.DeleteClickListener, OnItemSelectedListener, AdCloseListener,
        OnEffectSelectedListener, Response.Listener<String> {
    /**
     * Only onItemSelected and onAdClosed switch on kind. The other three methods cast owner
     * whatever kind is.
     */
    public final int kind;
    /**
     * Its type depends on kind: an activity, a MultiImageRunnable, a PermissionCallback or a
     * LoadImagesTask.
     */
    public final Object owner;

    public ImageSelectListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(int position) {
        switch (this.kind) {
            case 13: {
                // A sticker from the photo editor's strip goes onto its sticker layer.
                ImageEditActivity activity = (ImageEditActivity) this.owner;
                // position indexes stickerNames. An out-of-range position throws, and nothing here
                // catches it.
                BitmapDrawable drawable = new BitmapDrawable(activity.getResources(),
                        AssetUtils.loadBitmap(activity, activity.stickerNames[position]));
                // stickerView is a static field of ImageEditActivity, not of this activity
                // instance.
                ImageEditActivity.stickerView.addSticker(new StickerDrawable(drawable));
                return;
            }
            // Every kind other than 13 lands here and needs a StartEndImageActivity owner.
            default: {
                // Kind 22: the start frame. Position 0 means no start frame.
                try {
                    StartEndImageActivity activity = (StartEndImageActivity) this.owner;
                    // Position 0 still loads its asset, although the image is hidden below.
                    activity.startBitmap = AssetUtils.loadBitmap(activity, activity.startAssetPaths[position]);
                    // Static, so the choice outlives this activity instance.
                    StartEndImageActivity.startFramePosition = position;
                    if (position == 0) {
                        activity.startImage.setVisibility(View.GONE);
                    } else {
                        activity.startImage.setVisibility(View.VISIBLE);
                        activity.startImage.setImageBitmap(activity.startBitmap);
                    }
                } catch (Exception e) {
                    // A failure is only printed; fields set before it stay set.
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    @Override
    public final void onAdClosed() {
        switch (this.kind) {
            case 14: {
                // After the multi-image export's ad: the share screen with the saved video.
                MultiImageEditVideoActivity activity = (MultiImageEditVideoActivity) ((MultiImageRunnable) this.owner).holder.activity;
                Intent intent = new Intent(activity, ShareVideoActivity.class);
                // The receiving screen must look the data up under this key.
                intent.putExtra("mIntentData", activity.intentData);
                activity.startActivity(intent);
                return;
            }
            default: {
                // Kind 20: the start screen's second button, after its ad: the saved creations.
                StartClickListener listener = (StartClickListener) ((PermissionCallback) this.owner).listener;
                listener.activity.startActivity(new Intent(listener.activity, MyCreationActivity.class));
                return;
            }
        }
    }

    /**
     * Kind 15: asks before deleting the creation at position; Yes deletes it (ItemClickListener).
     */
    @Override
    public final void onDeleteClicked(int position) {
        // Runs for any kind, so owner must be the creations screen.
        MyCreationActivity activity = (MyCreationActivity) this.owner;
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("Do you want to delete this video?")
                .setNegativeButton("No", (DialogInterface d, int which) -> d.dismiss())
                .setPositiveButton("Yes", null)
                .create();
        dialog.show();
        // getButton gives null before show, so this must come after it. Replacing the button's
        // listener also stops the automatic dismiss, which leaves closing to ItemClickListener.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ItemClickListener(activity, dialog, position));
    }

    /**
     * Kind 16: the effect list answer {"data":[{"name","filename","image"}]} fills effectItems; the
     * effects not downloaded yet are listed, as for the cached list.
     */
    @Override
    public final void onResponse(String response) {
        SelectEffectActivity activity = (SelectEffectActivity) this.owner;
        // Hidden before parsing, so it goes even when the answer is malformed.
        activity.progressBar.setVisibility(View.GONE);
        // The shared list is cleared first, so a bad answer leaves it empty or partly filled.
        MyApplication.effectItems.clear();
        try {
            JSONArray data = new JSONObject(response).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                MyApplication.effectItems.add(new EffectItem(item.getString("name"), item.getString("filename"), item.getString("image")));
            }
        } catch (JSONException e) {
            // A malformed answer or entry stops parsing, and the items read before it are kept.
            e.printStackTrace();
        }
        // The screen's list is rebuilt in place, leaving out effects whose file already exists in
        // the overlay effect folder.
        ArrayList list = activity.effects;
        list.clear();
        for (int j = 0; j < MyApplication.effectItems.size(); ++j) {
            File outputFile = new File(ExportUtils.overlayEffectFolder, ((EffectItem) MyApplication.effectItems.get(j)).fileName);
            if (!outputFile.exists()) {
                list.add((EffectItem) MyApplication.effectItems.get(j));
            }
        }
        // Only shows the message; nothing here hides it when the list has entries.
        if (list.isEmpty()) {
            activity.noEffectText.setVisibility(View.VISIBLE);
        }
        activity.effectAdapter = new EffectAdapter(1, activity, list);
        activity.effectRecycler.setAdapter(activity.effectAdapter);
        // The click listener gets the same list object the adapter shows, so positions match.
        activity.effectAdapter.listener = new EffectClickListener(activity, list, 17);
    }

    /**
     * Kind 19: an effect of the single-image editor is picked: its frames become the overlay.
     */
    @Override
    public final void onEffectSelected(int position) {
        // owner must be the LoadImagesTask that holds the editor and its images.
        LoadImagesTask task = (LoadImagesTask) this.owner;
        SingleImageEditVideoActivity activity = task.activity;
        try {
            // Set before loading, so a failed load still keeps the new index.
            activity.albumIndex = position;
            SingleImageEditVideoActivity.loadAlbum(activity, task.images);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
