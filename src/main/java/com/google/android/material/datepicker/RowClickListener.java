package com.google.android.material.datepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syrevio.videomaker.Activity.ActVideoGallary;
import com.syrevio.videomaker.Activity.ImageEditActivity;
import com.syrevio.videomaker.Activity.SelectImageActivity;
import com.syrevio.videomaker.Activity.SplashActivity;
import com.syrevio.videomaker.Activity.VideoEditActivity;
import com.syrevio.videomaker.model.AppItem;
import com.syrevio.videomaker.model.FrameItem;
import com.syrevio.videomaker.model.ImageFolder;
import com.syrevio.videomaker.model.ImageStore;
import com.syrevio.videomaker.model.SelectedImage;

import app.adapter.EffectAdapter;
import app.adapter.OnItemClickListener;
import app.ui.GalleryAdapter;
import app.ui.SelectImageAdapter;
import app.ui.ThumbnailAdapter;
import media.codec.ItemSelectListener;

/**
 * The app's shared row click listener (not a Material date picker class); kind picks what a tap
 * on the row at position does and what owner must be.
 */
public final class RowClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final int position;

    public RowClickListener(Object owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    /**
     * Kind 0: the install button of the app's own promo, for promoted app position.
     */
    public RowClickListener(int position, Activity activity) {
        this.kind = 0;
        this.owner = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // owner must match the kind, or its cast throws; position is fixed at construction.
        int position = this.position;
        switch (this.kind) {
            case 0:
                // Opens the promoted app's store link; no app to open it only prints the error.
                try {
                    Activity activity = (Activity) this.owner;
                    // position indexes SplashActivity.cachedItems; a bad index or link also lands
                    // in the catch.
                    Uri uri = Uri.parse(((AppItem) SplashActivity.cachedItems.get(position)).link);
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1: {
                // A gallery video opens in the video editor.
                ThumbnailAdapter adapter = (ThumbnailAdapter) this.owner;
                ActVideoGallary gallery = (ActVideoGallary) adapter.context;
                // The video comes from the folder the thumbnail adapter has selected; position is
                // within that folder.
                FrameItem video = ((ImageFolder) ActVideoGallary.videoFolders.get(adapter.selectedPosition)).items.get(position);
                ImageStore store = new ImageStore();
                store.path = video.path;
                Intent intent = new Intent(gallery, VideoEditActivity.class);
                intent.putExtra("mIntentData", store);
                gallery.startActivity(intent);
                return;
            }
            case 2: {
                // Removes a pick from the strip and gives its photo one pick less in the grid.
                SelectImageAdapter adapter = (SelectImageAdapter) this.owner;
                SelectImageActivity activity = adapter.activity;
                try {
                    // Removing shifts later picks down; the pick's folder and position find its
                    // grid item.
                    SelectedImage picked = (SelectedImage) SelectImageActivity.selectedImages.remove(position);
                    FrameItem item = ((ImageFolder) SelectImageActivity.imageFolders.get(picked.folderPosition)).items.get(picked.position);
                    // The pick counter never goes below zero.
                    if (item.selected > 0) {
                        item.selected--;
                    }
                    activity.selectedCountText.setText("( " + SelectImageActivity.selectedImages.size() + " )");
                    adapter.notifyDataSetChanged();
                    // Before the grid adapter exists, only the strip is refreshed.
                    if (activity.photosAdapter != null) {
                        activity.photosAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Kinds 3 and 6 act the same.
            case 3:
            case 6:
                // Promoted app card (start and skip lists): its store link opens.
                ((ItemSelectListener) ((EffectAdapter) this.owner).listener).openAppLink(position);
                return;
            case 4: {
                // The edit button of an arranged photo opens it in the photo editor, which returns
                // to the arrange screen (flag false).
                Activity activity = (Activity) ((GalleryAdapter) this.owner).source;
                ImageStore store = new ImageStore();
                // index names the row the editor changes.
                store.index = position;
                store.flag = false;
                Intent intent = new Intent(activity, ImageEditActivity.class);
                intent.putExtra("mIntentData", store);
                activity.startActivity(intent);
                return;
            }
            // Any kind not listed above lands here too.
            default:
                // Kind 5: the download button of an effect.
                ((OnItemClickListener) ((EffectAdapter) this.owner).listener).onItemClick(position);
                return;
        }
    }
}
