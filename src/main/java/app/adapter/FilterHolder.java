/*
 * Holds the single thumbnail view of a filter row, looked up once from the item_filter layout that
 * FilterAdapter inflates.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.R;

public final class FilterHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView Img_filterThumb;

    public FilterHolder(View view) {
        super(view);
        this.Img_filterThumb = view.findViewById(R.id.Img_filterThumb);

    }
}
