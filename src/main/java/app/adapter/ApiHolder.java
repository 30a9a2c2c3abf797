package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;
import com.syrevio.videomaker.R;

/**
 * Holder for one promoted-app row (EffectAdapter viewType 0 and the start-screen list); the three
 * views are looked up once here so binding never searches the row again.
 */
public final class ApiHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView primaryText;
    public final CircularRevealCardView cardView;

    public ApiHolder(View view) {
        super(view);
        this.iconView = view.findViewById(R.id.icon);
        this.primaryText = view.findViewById(R.id.primary);
        this.cardView = view.findViewById(R.id.cardClick);
    }
}
