/*
 * Caches the thumbnail and remove button of one selected-image row. They are found by id in the
 * item_selected_image layout that SelectImageAdapter inflates.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.R;

public final class SelectedImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final ImageView remove;

    public SelectedImageViewHolder(View itemView) {
        super(itemView);
        this.icon = itemView.findViewById(R.id.dImageIcon);
        this.remove = itemView.findViewById(R.id.dRemove);
    }
}
