/*
 * Caches a video thumbnail row's views: the image, the selection marker and a TextView for the
 * duration. They are looked up once by id, so each bind only sets their contents.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.R;

public final class VideoDurationViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final ImageView selector;
    public final TextView durationText;

    public VideoDurationViewHolder(View itemView) {
        super(itemView);
        this.icon = itemView.findViewById(R.id.dImageIcon);
        this.selector = itemView.findViewById(R.id.dImageSelector);
        this.durationText = itemView.findViewById(R.id.txt_vdoDuration);
    }
}
