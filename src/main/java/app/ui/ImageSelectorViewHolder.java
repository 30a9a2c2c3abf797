/*
 * Caches the views of one image-picker thumbnail row: the image, the selection marker and the
 * duration area. They are looked up once by id, so ItemClickListener can later swap the marker
 * image through the holder.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.R;

public final class ImageSelectorViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final ImageView selector;
    public final LinearLayout durationLayout;

    public ImageSelectorViewHolder(View itemView) {
        super(itemView);
        this.icon = itemView.findViewById(R.id.dImageIcon);
        this.selector = itemView.findViewById(R.id.dImageSelector);
        this.durationLayout = itemView.findViewById(R.id.ll_vdoDuration);
    }
}
