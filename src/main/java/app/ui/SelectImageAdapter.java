/*
 * Backs the two lists of SelectImageActivity, and both read that activity's static lists.
 * imageFolders supplies the folder rows and selectedImages the picked-image rows. Each folder row
 * gets an ItemClickListener in mode 2, which opens that folder's thumbnails. Each selected row
 * gets a RowClickListener in mode 2 on its remove button. Counts and binds read the same lists, so
 * any change to them needs an adapter notify.
 */
package app.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syrevio.videomaker.model.ImageFolder;
import com.syrevio.videomaker.model.SelectedImage;
import com.syrevio.videomaker.Activity.SelectImageActivity;
import com.syrevio.videomaker.R;

import java.io.File;

// Adapters of SelectImageActivity: index 0 lists image folders, any other index the selected images.
public final class SelectImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed at construction: 0 means folder rows, and any other value means selected-image rows.
     */
    public final int index;
    public final SelectImageActivity activity;

    public SelectImageAdapter(SelectImageActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used; the layout depends only on index.
        switch (index) {
            case 0:
                return new FolderViewHolder(androidx.activity.AppUtils.inflate(parent, R.layout.item_image_folder, parent, false));
            default:
                return new SelectedImageViewHolder(androidx.activity.AppUtils.inflate(parent, R.layout.item_selected_image, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectImageActivity activity = this.activity;

        switch (this.index) {
            case 0: {
                // Folder cover, name and image count.
                FolderViewHolder folderHolder = (FolderViewHolder) holder;

                // The folder's first item becomes its cover, so an empty folder fails here,
                // outside the try.
                Glide
                        .with(activity.getApplicationContext())
                        .load(((ImageFolder) SelectImageActivity.imageFolders.get(position)).items.get(0).path)
                        .into(folderHolder.icon);

                try {
                    // Only the last path segment is shown, so "/storage/Pictures/Trips" reads
                    // "Trips".
                    File currentFolder = new File(((ImageFolder) SelectImageActivity.imageFolders.get(position)).folderName);
                    folderHolder.folderName.setText(currentFolder.getName());
                    folderHolder.folderName.setSelected(true);
                    // The count appears in parentheses, so 7 images show "(7)".
                    folderHolder.imageCount.setText("(" + ((ImageFolder) SelectImageActivity.imageFolders.get(position)).items.size() + ")");

                    // The captured File supplies the title that ItemClickListener mode 2 writes to
                    // titleText.
                    folderHolder.icon.setOnClickListener(new ItemClickListener(this, position, currentFolder, 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                // Selected image thumbnail with its remove button.
                SelectedImageViewHolder imageHolder = (SelectedImageViewHolder) holder;
                try {
                    // The thumbnail loads from the stored file path of the selected image at this
                    // position.
                    Glide
                            .with(activity)
                            .load(((SelectedImage) SelectImageActivity.selectedImages.get(position)).path)
                            .into(imageHolder.icon);

                    // The listener captures the position at bind time, together with this adapter.
                    imageHolder.remove.setOnClickListener(new com.google.android.material.datepicker.RowClickListener(this, position, 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Each count reads the same static list that onBindViewHolder reads for that index.
        switch (index) {
            case 0:
                return SelectImageActivity.imageFolders.size();
            default:
                return SelectImageActivity.selectedImages.size();
        }
    }
}
