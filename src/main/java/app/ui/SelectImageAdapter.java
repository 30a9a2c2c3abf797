package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.list.RecyclerAdapter;
import app.model.ImageFolder;
import app.model.ImageItem;
import app.model.SelectedImage;
import com.syrevio.videomaker.Activity.SelectImageActivity;
import com.syrevio.videomaker.R;

import java.io.File;

// Adapters of SelectImageActivity: index 0 lists image folders, any other index the selected images.
public final class SelectImageAdapter extends RecyclerAdapter {

    public final int index;
    public final SelectImageActivity activity;

    public SelectImageAdapter(SelectImageActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent) {
        // Index 0 uses the folder layout; any other value uses the selected-image layout.
        switch (index) {
            case 0:
                return new FolderViewHolder(androidx.activity.e_2.k(parent, R.layout.item_image_folder, parent, false));
            default:
                return new SelectedImageViewHolder(androidx.activity.e_2.k(parent, R.layout.item_selected_image, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = this.index;
        SelectImageActivity activity = this.activity;

        switch (index) {
            case 0: {
                // Folder cover, name and image count.
                FolderViewHolder fvh = (FolderViewHolder) holder;

                com.bumptech.glide.b_2
                        .e(activity.getApplicationContext())
                        .m(((ImageItem) ((ImageFolder) SelectImageActivity.selectedImagePaths.get(position)).items.get(0)).path)
                        .B(fvh.icon);

                try {
                    File currentFolder = new File(((ImageFolder) SelectImageActivity.selectedImagePaths.get(position)).path);
                    fvh.folderName.setText(currentFolder.getName());
                    fvh.folderName.setSelected(true);
                    // Example: a folder holding 12 images shows "(12)".
                    fvh.imageCount.setText("(" + ((ImageFolder) SelectImageActivity.selectedImagePaths.get(position)).items.size() + ")");

                    // Index 2 sends the click to the picker-folder branch of ItemClickListener,
                    // with the folder File as data.
                    fvh.icon.setOnClickListener(new ItemClickListener(this, position, currentFolder, 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                // Selected image thumbnail with its remove button.
                SelectedImageViewHolder fvh = (SelectedImageViewHolder) holder;
                try {
                    com.bumptech.glide.b_2
                            .b(activity)
                            .d(activity)
                            .m(((SelectedImage) SelectImageActivity.galleryImagePaths.get(position)).path)
                            .B(fvh.icon);

                    // The remove listener keeps the bind-time position, so it can name the wrong
                    // entry if the list shifts without rebinding.
                    fvh.remove.setOnClickListener(new com.google.android.material.datepicker.x_2(this, position, 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Both counts read static lists on SelectImageActivity, shared by every adapter instance.
        switch (index) {
            case 0:
                return SelectImageActivity.selectedImagePaths.size();
            default:
                return SelectImageActivity.galleryImagePaths.size();
        }
    }
}
