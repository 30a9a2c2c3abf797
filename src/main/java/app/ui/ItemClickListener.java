/*
 * Handles row clicks for several lists, choosing the behaviour by index. Indexes 0 and 2 open a
 * folder's thumbnails in the video gallery or the image picker. Index 1 deletes a saved creation,
 * 3 adds a tapped image to the selection, and any other value applies a photo filter. owner is the
 * adapter or activity that built the listener, and data carries the per-row value: a folder File,
 * a Dialog, a view holder or a FilterItem. onClick casts both according to index, so the
 * constructor arguments must match it. The branches write directly into the owning activity's
 * fields and into shared static lists.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FilterAdapter;
import filter.GlProgram;
import com.bumptech.glide.Glide;
import com.syrevio.videomaker.model.FilterItem;
import com.syrevio.videomaker.model.ImageFolder;
import com.syrevio.videomaker.model.SelectedImage;
import render.GpuImageRenderer;
import app.tasks.TaskRunnable;
import render.GpuImage;
import render.SetImageBitmapRunnable;
import com.syrevio.videomaker.Activity.ActVideoGallary;
import com.syrevio.videomaker.Activity.ImageEditActivity;
import com.syrevio.videomaker.Activity.MyCreationActivity;
import com.syrevio.videomaker.Activity.SelectImageActivity;
import com.syrevio.videomaker.R;
import com.syrevio.videomaker.Util.MyApplication;

import java.io.File;

public final class ItemClickListener implements View.OnClickListener {

    public final Object owner;
    public final Object data;
    /**
     * The row position captured when the listener was created; every branch uses it as its list
     * index.
     */
    public final int position;
    public final int index;

    // Delete confirmation for a saved creation.
    public ItemClickListener(MyCreationActivity activity, Dialog dialog, int position) {
        // This constructor always builds the delete branch, whatever the position.
        this.index = 1;
        this.owner = activity;
        this.data = dialog;
        this.position = position;
    }

    /**
     * Any index is accepted here. Values 0, 2, 3 and 4 and above select the branches of onClick,
     * so owner and data must have the types that branch casts to.
     */
    public ItemClickListener(RecyclerView.Adapter adapter, int position, Object data, int index) {
        this.index = index;
        this.owner = adapter;
        this.position = position;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        Object data = this.data;
        int position = this.position;
        Object owner = this.owner;

        switch (index) {
            // owner is a GalleryAdapter built with index 0, so its source is the ActVideoGallary
            // that receives the new thumbnail adapter.
            case 0: {
                // Folder click in the video gallery: show the folder's thumbnails.
                try {
                    ((ActVideoGallary) ((GalleryAdapter) owner).source).thumbnailAdapter = new ThumbnailAdapter((ActVideoGallary) ((GalleryAdapter) owner).source, position, 0);
                    ((ActVideoGallary) ((GalleryAdapter) owner).source).thumbnailRecycler.setAdapter(((ActVideoGallary) ((GalleryAdapter) owner).source).thumbnailAdapter);
                    ((ActVideoGallary) ((GalleryAdapter) owner).source).folderTitle.setText(((File) data).getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                // Deletes the creation file and removes it from the list.
                ((Dialog) data).dismiss();
                MyCreationActivity activity = (MyCreationActivity) owner;
                // The stored path is wrapped in a file Uri and read back with getPath, which gives
                // the file path again.
                File file = new File(Uri.fromFile(new File((String) activity.videoPaths.get(position))).getPath());
                // The list changes only when the file exists and delete succeeds. Otherwise the
                // row stays, although the dialog has already been dismissed.
                if (file.exists() && file.delete()) {
                    // remove(int) drops the entry at this index. notifyItemRemoved must follow it
                    // so the adapter's count matches the list.
                    activity.videoPaths.remove(position);
                    activity.creationAdapter.notifyItemRemoved(position);
                    activity.creationRecycler.smoothScrollToPosition(position);
                    // After the removal, 0 remaining paths swaps the list for the empty view.
                    if (activity.videoPaths.size() > 0) {
                        activity.noVideoText.setVisibility(View.GONE);
                        activity.creationRecycler.setVisibility(View.VISIBLE);
                    } else {
                        activity.noVideoText.setVisibility(View.VISIBLE);
                        activity.creationRecycler.setVisibility(View.GONE);
                    }
                }
                return;
            }
            // owner is a SelectImageAdapter, and position indexes
            // SelectImageActivity.imageFolders. ThumbnailAdapter mode 1 serves the image picker.
            case 2: {
                // Folder click in the image picker: show the folder's thumbnails.
                try {
                    ((SelectImageAdapter) owner).activity.photosAdapter = new ThumbnailAdapter(((SelectImageAdapter) owner).activity, position, 1);
                    ((SelectImageAdapter) owner).activity.photosRecycler.setAdapter(((SelectImageAdapter) owner).activity.photosAdapter);
                    ((SelectImageAdapter) owner).activity.titleText.setText(((File) data).getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // owner is a ThumbnailAdapter. Its selectedPosition is the folder index, and position
            // is the image index inside that folder.
            case 3: {
                // Thumbnail click in the image picker; GIF files are rejected.
                try {
                    // The suffix is matched in any letter case, so ".Gif" is rejected too.
                    if (((ImageFolder) SelectImageActivity.imageFolders.get(((ThumbnailAdapter) owner).selectedPosition)).items.get(position).path.toLowerCase().endsWith(".gif") || ((ImageFolder) SelectImageActivity.imageFolders.get(((ThumbnailAdapter) owner).selectedPosition)).items.get(position).path.endsWith(".GIF")) {
                        Toast.makeText(((ThumbnailAdapter) owner).context, "Please Select only Images", Toast.LENGTH_SHORT).show();
                    } else {
                        // With hideSelection set, the selection is reset to exactly this one image
                        // and the format dialog opens at once. No counter or list refresh happens
                        // in that case.
                        if (((SelectImageActivity) ((ThumbnailAdapter) owner).context).hideSelection) {
                            SelectImageActivity.selectedImages.clear();
                            SelectImageActivity.selectedImages.add(new SelectedImage(((ThumbnailAdapter) owner).selectedPosition, position, ((ImageFolder) SelectImageActivity.imageFolders.get(((ThumbnailAdapter) owner).selectedPosition)).items.get(position).path));
                            ((SelectImageActivity) ((ThumbnailAdapter) owner).context).showFormatDialog();
                        } else {
                            ((ImageFolder) SelectImageActivity.imageFolders.get(((ThumbnailAdapter) owner).selectedPosition)).items.get(position).selected++;
                            // Each tap appends a new entry, even for an image already picked. The
                            // item's selected counter rises by one per tap, so two taps on one
                            // image give 2 and two list entries.
                            SelectImageActivity.selectedImages.add(new SelectedImage(((ThumbnailAdapter) owner).selectedPosition, position, ((ImageFolder) SelectImageActivity.imageFolders.get(((ThumbnailAdapter) owner).selectedPosition)).items.get(position).path));
                            ((SelectImageActivity) ((ThumbnailAdapter) owner).context).selectedCountText.setText("( " + SelectImageActivity.selectedImages.size() + " )");
                            ((ImageSelectorViewHolder) data).selector.setImageResource(R.drawable.select_img);
                            ((SelectImageActivity) ((ThumbnailAdapter) owner).context).selectedImagesAdapter.notifyDataSetChanged();
                            ((SelectImageActivity) ((ThumbnailAdapter) owner).context).photosAdapter.notifyDataSetChanged();
                            ((SelectImageActivity) ((ThumbnailAdapter) owner).context).selectedImagesRecycler.smoothScrollToPosition(SelectImageActivity.selectedImages.size() - 1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // owner is a FilterAdapter whose listener is the ImageEditActivity, and data is the
            // tapped FilterItem.
            default: {
                // Filter click: applies the filter to the current image and shows the result.
                if (FilterAdapter.selectedPosition != position) {
                    Object listener = ((FilterAdapter) owner).listener;
                    FilterItem filterItem = (FilterItem) data;
                    final GlProgram np = filterItem.filter;
                    final ImageEditActivity editActivity = (ImageEditActivity) listener;
                    // A new GpuImage is created on each click, and the filter is set on it before
                    // any rendering is queued.
                    final GpuImage gpuImage = new GpuImage(editActivity);
                    gpuImage.filter = np;
                    GpuImageRenderer renderer = (GpuImageRenderer) gpuImage.renderer;
                    // runOnDraw queues a TaskRunnable (mode 11, carrying the filter) to run on the
                    // renderer's next draw.
                    renderer.runOnDraw(new TaskRunnable(renderer, 11, np));
                    gpuImage.requestRender();
                    // imageIndex selects the pending bitmap being edited. A null entry skips the
                    // bitmap upload but still reaches getBitmapWithFilterApplied.
                    Bitmap bitmap = (Bitmap) MyApplication.pendingItems.get(editActivity.imageIndex);
                    gpuImage.currentBitmap = bitmap;
                    GpuImageRenderer imageRenderer = (GpuImageRenderer) gpuImage.renderer;
                    if (bitmap != null) {
                        imageRenderer.runOnDraw(new SetImageBitmapRunnable(imageRenderer, bitmap, false, 2));
                    }
                    gpuImage.requestRender();
                    Glide.with(editActivity).load(gpuImage.getBitmapWithFilterApplied((Bitmap) gpuImage.currentBitmap)).into(editActivity.editImage);
                    // The filter is recorded as selected only after the filtered bitmap has been
                    // handed to Glide.
                    FilterAdapter.selectedPosition = position;
                }
                return;
            }
        }
    }
}
