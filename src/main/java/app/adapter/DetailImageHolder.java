package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.R;

/**
 * Row holder with an index label, an icon and an edit button; rowView keeps the row root for listeners
 * set on the whole row.
 */
public final class DetailImageHolder extends RecyclerView.ViewHolder {

    public final View rowView;
    public final ImageView dImageIcon,dEditImage;
    public final TextView dImageNumber;

    public DetailImageHolder(View view) {
        super(view);
        this.rowView = view;
        dImageNumber = view.findViewById(R.id.dImageNumber);
        dImageIcon = view.findViewById(R.id.dImageIcon);
        dEditImage = view.findViewById(R.id.dEditImage);
    }
}
