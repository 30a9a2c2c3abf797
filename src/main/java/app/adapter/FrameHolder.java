/*
 * Holds the image view into which ResourceListAdapter mode 1 draws a frame bitmap from assets.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.R;

public final class FrameHolder extends RecyclerView.ViewHolder {
    public final ImageView Img_frem_cust;

    public FrameHolder(View view) {
        super(view);
        this.Img_frem_cust = view.findViewById(R.id.Img_frem_cust);
    }
}
