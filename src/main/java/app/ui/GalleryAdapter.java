/*
 * Backs three unrelated RecyclerViews, and the constructor that is called decides which. The
 * ActVideoGallary constructor sets 0, the Activity one sets 1 and the int[] one sets 2. Every
 * callback switches on that index and casts source back to the matching type. Item counts and
 * bound data come from shared static lists (ActVideoGallary.videoFolders,
 * MyApplication.pendingItems) or from the colour array. Those lists must therefore change only
 * together with an adapter notify.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ColorPickerHolder;
import app.adapter.DetailImageHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syrevio.videomaker.model.ImageFolder;
import com.syrevio.videomaker.Activity.ActVideoGallary;
import com.syrevio.videomaker.R;
import com.syrevio.videomaker.Util.MyApplication;

import java.io.File;

// Index 0: video gallery folders, 1: images to arrange, 2: background colours.
public final class GalleryAdapter extends RecyclerView.Adapter {

    /**
     * Holds the gallery activity, another Activity or the colour array, depending on index. A
     * source that does not match the index throws ClassCastException on the first bind or count.
     */
    public final Object source;
    public final int index;

    public GalleryAdapter(ActVideoGallary gallery) {
        this.index = 0;
        this.source = gallery;
    }

    public GalleryAdapter(Activity activity) {
        this.index = 1;
        this.source = activity;
    }

    public GalleryAdapter(int[] colors) {
        this.index = 2;
        this.source = colors;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Object source = this.source;

        switch (index) {
            case 0: {
                FolderViewHolder holder = (FolderViewHolder) viewHolder;

                // The folder's first item is used as its cover, so each folder needs at least one
                // item. This load sits outside the try below.
                Glide
                        .with(((ActVideoGallary) source).getApplicationContext())
                        .load(((ImageFolder) ActVideoGallary.videoFolders.get(position)).items.get(0).path)
                        .into(holder.icon);

                try {
                    // folderName holds a path, and File.getName keeps only its last segment, so
                    // "/sdcard/DCIM/Camera" displays as "Camera".
                    File currentFolder = new File(((ImageFolder) ActVideoGallary.videoFolders.get(position)).folderName);
                    holder.folderName.setText(currentFolder.getName());
                    holder.folderName.setSelected(true);
                    // Shows the folder's item count in parentheses, so 12 items read "(12)".
                    holder.imageCount.setText("(" + ((ImageFolder) ActVideoGallary.videoFolders.get(position)).items.size() + ")");

                    // ItemClickListener mode 0 uses this adapter's source and the captured File to
                    // open the folder.
                    holder.icon.setOnClickListener(new ItemClickListener(this, position, currentFolder, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                // Numbered preview of a picked image.
                DetailImageHolder holder = (DetailImageHolder) viewHolder;
                Activity activity = (Activity) source;
                // Skipping both the disk cache and the memory cache makes every bind load the
                // current bitmap object, not an earlier cached result for this position.
                Glide.with(activity)
                        .load((Bitmap) MyApplication.pendingItems.get(position))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.dImageIcon);

                // Numbering is 1-based: position 0 shows "1" and position 4 shows "5".
                String number = String.valueOf(position + 1);
                holder.dImageNumber.setText(number);

                // The edit button gets a RowClickListener built with mode 4 and this row's
                // position.
                com.google.android.material.datepicker.RowClickListener listener = new com.google.android.material.datepicker.RowClickListener(this, position, 4);
                holder.dEditImage.setOnClickListener(listener);
                return;
            }
            default: {
                ColorPickerHolder holder = (ColorPickerHolder) viewHolder;
                // setColorFilter(int) tints the swatch with the colour at this position of the
                // array.
                int color = ((int[]) source)[position];
                holder.Img_Textclr.setColorFilter(color);
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used; the layout depends only on index.
        switch (index) {
            case 0:
                return new FolderViewHolder(androidx.activity.AppUtils.inflate(parent, R.layout.item_image_folder, parent, false));
            case 1:
                return new DetailImageHolder(androidx.activity.AppUtils.inflate(parent, R.layout.item_arrange_images, parent, false));
            default:
                return new ColorPickerHolder(androidx.activity.AppUtils.inflate(parent, R.layout.item_color_bg, parent, false));
        }
    }

    @Override
    public final int getItemCount() {
        // Each count reads the same source that onBindViewHolder reads for that index.
        switch (index) {
            case 0:
                return ActVideoGallary.videoFolders.size();
            case 1:
                return MyApplication.pendingItems.size();
            default:
                return ((int[]) source).length;
        }
    }
}
