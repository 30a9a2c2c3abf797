/*
 * Holds a saved-video row for EffectAdapter view type 3, with a name label, a thumbnail and a
 * delete button whose tap this holder handles itself.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.R;

import creation.DeleteClickListener;

public final class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final EffectAdapter parent;
    public final ImageView dImageThum;
    public final TextView dVideoName;


    public VideoHolder(EffectAdapter effectAdapter, View view) {
        super(view);
        this.parent = effectAdapter;
        this.dVideoName = view.findViewById(R.id.dVideoName);
        this.dImageThum = view.findViewById(R.id.dImageThumb);
        ImageView dDeleteVideo = view.findViewById(R.id.dDeleteVideo);
        dDeleteVideo.setOnClickListener(this);
    }

    /**
     * The parent listener must implement DeleteClickListener; getAdapterPosition is read at tap
     * time and is -1 once the row has no bound position.
     */
    @Override
    public void onClick(View view) {
        ((DeleteClickListener) this.parent.listener).onDeleteClicked(getAdapterPosition());
    }
}
