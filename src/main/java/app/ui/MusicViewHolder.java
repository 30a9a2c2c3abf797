/*
 * Holds the views of one song row. They are found by id once, when the row is created, so binding
 * code can set the icons, name, time and use-song card without searching again.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.R;

public final class MusicViewHolder extends RecyclerView.ViewHolder {
    public MusicViewHolder(View view) {
        super(view);
        this.mainLayout = view.findViewById(R.id.dMainLinerLayout);
        this.playIcon = view.findViewById(R.id.dPlay);
        this.pauseIcon = view.findViewById(R.id.dPause);
        this.songNameView = view.findViewById(R.id.dSongName);
        this.timeView = view.findViewById(R.id.dMusicTime);
        this.useSongCard = view.findViewById(R.id.dUseSong);
    }

    public final LinearLayout mainLayout;
    public final ImageView playIcon;
    public final TextView songNameView;
    public final TextView timeView;
    public final ImageView pauseIcon;
    public final CardView useSongCard;
}
