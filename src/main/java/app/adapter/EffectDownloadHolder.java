/*
 * Holds a downloadable effect row for EffectAdapter view type 1: the thumbnail image and the card
 * that takes the download tap, both looked up once when the row is created.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;
import com.syrevio.videomaker.R;

public final class EffectDownloadHolder extends RecyclerView.ViewHolder {
    public final ImageView dEffectThum;
    public final CircularRevealCardView dDownloadEffect;

    public EffectDownloadHolder(View view) {
        super(view);

        this.dEffectThum = view.findViewById(R.id.dEffectThumb);
        this.dDownloadEffect = view.findViewById(R.id.dDownloadEffect);
    }
}
