/*
 * Holds an overlay thumbnail for EffectAdapter view type 2 and handles the tap itself by reporting
 * the row's position to the parent adapter's listener.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.R;

public final class OverlayEffectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView dEffectThumb;
    public final EffectAdapter parent;

    public OverlayEffectHolder(EffectAdapter effectAdapter, View view) {
        super(view);
        this.parent = effectAdapter;
        this.dEffectThumb = view.findViewById(R.id.dEffectIcon);
        this.dEffectThumb.setOnClickListener(this);
    }

    /**
     * Reads the position at tap time, so moves are reflected; the parent listener must implement
     * OnEffectSelectedListener.
     */
    @Override
    public void onClick(View view) {
        ((OnEffectSelectedListener) this.parent.listener).onEffectSelected(getAdapterPosition());
    }
}
