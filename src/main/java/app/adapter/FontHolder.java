/*
 * Holds the text view that ResourceListAdapter mode 0 restyles with each font asset, looked up
 * once per row.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.R;

public final class FontHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView TV_TxtFont;

    public FontHolder(View view) {
        super(view);
        this.TV_TxtFont = view.findViewById(R.id.TV_TxtFont);
    }
}
