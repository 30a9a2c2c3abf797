/*
 * Holds the two image views of a 3D effect row, the effect preview and a selection mark, looked up
 * once when the row is created.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.R;

public final class Effect3dHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView Img_3dEffect,Img_Select3d;

    public Effect3dHolder(View view) {
        super(view);
        this.Img_3dEffect = view.findViewById(R.id.Img_3dEffect);
        this.Img_Select3d = view.findViewById(R.id.Img_select3d);
    }
}
