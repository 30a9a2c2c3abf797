package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holder for a round colour swatch (text or background colour), looked up by the Img_Textclr id.
 */
public final class ColorPickerHolder extends RecyclerView.ViewHolder {
    public final CircleImageView Img_Textclr;

    public ColorPickerHolder(View view) {
        super(view);
        Img_Textclr = view.findViewById(R.id.Img_Textclr);
    }
}
