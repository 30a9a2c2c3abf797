/*
 * Backs two kinds of recycler list with one adapter: a song list for the music picker or a row of
 * background color swatches. The constructor used fixes viewType, and every callback switches on
 * it, treating data as an ArrayList of SongInfo or as an int array. Song rows show the file name,
 * duration and size. They choose play or pause controls from SelectMusicActivity's static
 * playingPosition and mediaPlayer, and route taps to MusicItemClickListener and DataClickListener.
 * Color rows tint a circle with their color.
 */
package app.ui;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.Activity.SelectMusicActivity;
import com.syrevio.videomaker.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

import app.adapter.ColorPickerHolder;
import com.syrevio.videomaker.model.SongInfo;

public final class SongAndColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0 = song list, 1 = background colors
    public final int viewType;
    public final Activity activity;
    /**
     * Holds an ArrayList of SongInfo when viewType is 0 and an int[] of colors when it is 1; the
     * casts in every callback depend on this pairing.
     */
    public final Object data;

    public SongAndColorAdapter(SelectMusicActivity activity, ArrayList data) {
        super();
        this.viewType = 0;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final int getItemCount() {
        Object data = this.data;
        // Returns the list size or the array length, so an empty list or array shows no rows.
        switch (viewType) {
            case 0:
                return ((ArrayList) data).size();
            default:
                return ((int[]) data).length;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0:
                MusicViewHolder songViewHolder = (MusicViewHolder) holder;
                final View useSongCard = songViewHolder.useSongCard;
                final ImageView pauseIcon = songViewHolder.pauseIcon;
                final ImageView playIcon = songViewHolder.playIcon;

                String name = new File(((SongInfo) ((ArrayList) this.data).get(position)).path).getName();
                songViewHolder.songNameView.setText(name);
                try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
                    retriever.setDataSource(((SongInfo) ((ArrayList) this.data).get(position)).path);
                    // The duration metadata is text in milliseconds. If it is missing or the
                    // source can't be read, the exception is caught and the time text is not set
                    // on this bind.
                    int durationMs = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    double fileSize = new File(((SongInfo) ((ArrayList) this.data).get(position)).path).length();
                    Double.isNaN(fileSize);
                    Double.isNaN(fileSize);
                    Double.isNaN(fileSize);
                    Double.isNaN(fileSize);
                    // Bytes become megabytes by dividing by 1024 twice: 5,242,880 bytes gives 5.00
                    // MB.
                    double fileSizeInKB = fileSize / 1024.0d;
                    double fileSizeInMB = fileSizeInKB / 1024.0d;
                    songViewHolder.timeView.setText(String.valueOf(SelectMusicActivity.formatTime(durationMs) + " | " + String.format("%.2f", Double.valueOf(fileSizeInMB)) + " MB"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    // Only the row at playingPosition with a non-null player shows the play icon
                    // and the use-song card; every other row shows the pause icon. Each branch
                    // sets all three views because rows are reused.
                    if (SelectMusicActivity.playingPosition != position) {
                        playIcon.setVisibility(View.GONE);
                        useSongCard.setVisibility(View.GONE);
                        pauseIcon.setVisibility(View.VISIBLE);
                    } else if (SelectMusicActivity.mediaPlayer != null) {
                        playIcon.setVisibility(View.VISIBLE);
                        useSongCard.setVisibility(View.VISIBLE);
                        pauseIcon.setVisibility(View.GONE);
                    } else {
                        pauseIcon.setVisibility(View.VISIBLE);
                        playIcon.setVisibility(View.GONE);
                        useSongCard.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    e.toString();
                }
                // Listeners are recreated on every bind so they capture this row's current
                // position; codes 0, 1 and 2 tell MusicItemClickListener which view was tapped.
                playIcon.setOnClickListener(new MusicItemClickListener(this, position, songViewHolder, 0));
                pauseIcon.setOnClickListener(new MusicItemClickListener(this, position, songViewHolder, 1));
                songViewHolder.mainLayout.setOnClickListener(new MusicItemClickListener(this, position, songViewHolder, 2));
                useSongCard.setOnClickListener(new androidx.appcompat.widget.DataClickListener(this, 5, songViewHolder));
                return;

            default:
                ColorPickerHolder colorHolder = (ColorPickerHolder) holder;
                int color = ((int[]) this.data)[position];
                final CircleImageView colorCircle = colorHolder.Img_Textclr;
                // The tint is applied first; position 0 then gets the transparent image instead of
                // the plain swatch.
                colorCircle.setColorFilter(color);
                if (position == 0) {
                    colorCircle.setImageResource(R.drawable.img_transpernt);
                    return;
                }
                // A recycled view that held position 0 gets the plain swatch back.
                colorCircle.setImageResource(R.color.adapt_text_light);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        switch (viewType) {
            case 0:
                // The type argument is not consulted; the row layout depends only on viewType, so
                // one adapter never mixes song and color rows.
                return new MusicViewHolder(androidx.activity.AppUtils.inflate(parent, R.layout.item_song, parent, false));
            default:
                return new ColorPickerHolder(androidx.activity.AppUtils.inflate(parent, R.layout.item_color_bg, parent, false));
        }
    }

    public SongAndColorAdapter(int[] colors, Activity activity) {
        super();
        this.viewType = 1;
        this.data = colors;
        this.activity = activity;
    }
}
