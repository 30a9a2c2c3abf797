package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holder for a round colour swatch, using the same Img_Textclr id as ColorPickerHolder.
 */
public final class ColorSwatchHolder extends RecyclerView.ViewHolder  {
    public final CircleImageView Img_Textclr;

    public ColorSwatchHolder(View view) {
        super(view);
        this.Img_Textclr = view.findViewById(R.id.Img_Textclr);
    }
}
