/*
 * Holds the image view into which ResourceListAdapter's default mode draws a sticker bitmap from
 * assets.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.R;

public final class StickerHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView Img_stickerShow;

    public StickerHolder(View view) {
        super(view);
        this.Img_stickerShow = view.findViewById(R.id.Img_stickerShow);

    }
}
