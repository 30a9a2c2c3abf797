package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;
import com.syrevio.videomaker.R;

/**
 * Holder for EffectAdapter rows whose viewType isn't 0 through 3; same views as ApiHolder but a
 * different layout.
 */
public final class StartApiHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView primaryText;
    public final CircularRevealCardView cardView;

    public StartApiHolder(View view) {
        super(view);
        this.iconView = view.findViewById(R.id.icon);
        this.primaryText = view.findViewById(R.id.primary);
        this.cardView = view.findViewById(R.id.cardClick);
    }
}
