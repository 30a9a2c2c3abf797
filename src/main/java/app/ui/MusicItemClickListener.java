/*
 * Handles taps on a song row in SelectMusicActivity's list. Kind chooses between toggling the song
 * that is already playing and starting the song at this row. Both paths take the SongInfo at
 * position in the adapter's data, make its path absolute and pass it to controlPlayback, with mode
 * 1 for the toggle and 0 for a start. The static playingPosition and songAdapter in
 * SelectMusicActivity are the shared state that links a tap on one row to the other rows.
 */
package app.ui;

import android.media.MediaPlayer;
import android.view.View;

import com.syrevio.videomaker.Activity.SelectMusicActivity;

import com.syrevio.videomaker.model.SongInfo;

import java.io.File;
import java.util.ArrayList;

public final class MusicItemClickListener implements View.OnClickListener {

    public final SongAndColorAdapter adapter;
    public final int position;
    public final MusicViewHolder holder;
    /**
     * 0 toggles the current song; 1 and any other value start the song at position.
     */
    public final int kind;

    public MusicItemClickListener(SongAndColorAdapter adapter, int position, MusicViewHolder holder, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // In this kind, a tap on any row other than the playing one does nothing.
                if (SelectMusicActivity.playingPosition == position) {
                    // With no player the icons stay as they are, but controlPlayback below still
                    // runs.
                    if (SelectMusicActivity.mediaPlayer != null) {
                        MediaPlayer player = SelectMusicActivity.mediaPlayer;
                        // The icons follow the player's state before controlPlayback is called:
                        // while playing, pauseIcon shows and the use card hides; while paused,
                        // playIcon and the card show.
                        boolean playing = player.isPlaying();
                        if (playing) {
                            holder.pauseIcon.setVisibility(View.VISIBLE);
                            holder.playIcon.setVisibility(View.GONE);
                            holder.useSongCard.setVisibility(View.GONE);
                        } else {
                            holder.pauseIcon.setVisibility(View.GONE);
                            holder.playIcon.setVisibility(View.VISIBLE);
                            holder.useSongCard.setVisibility(View.VISIBLE);
                        }
                    }
                    SelectMusicActivity musicActivity = (SelectMusicActivity) adapter.activity;
                    File songFile = new File(((SongInfo) ((ArrayList) adapter.data).get(position)).path);
                    String songPath = songFile.getAbsolutePath();
                    musicActivity.controlPlayback(1, songPath);
                }
                break;

            case 1:
                // Set before notifyDataSetChanged, which rebinds every row of the shared
                // songAdapter while playingPosition already names this row.
                SelectMusicActivity.playingPosition = position;
                int songCount = ((SelectMusicActivity) adapter.activity).songList.size();
                // An empty songList skips the refresh.
                if (songCount > 0) {
                    SelectMusicActivity.songAdapter.notifyDataSetChanged();
                }
                // This row's own views are set directly after the refresh.
                holder.pauseIcon.setVisibility(View.GONE);
                holder.playIcon.setVisibility(View.VISIBLE);
                holder.useSongCard.setVisibility(View.VISIBLE);
                SelectMusicActivity musicActivity = (SelectMusicActivity) adapter.activity;
                File songFile = new File(((SongInfo) ((ArrayList) adapter.data).get(position)).path);
                String songPath = songFile.getAbsolutePath();
                musicActivity.controlPlayback(0, songPath);
                break;

            default:
                // Same steps as kind 1.
                SelectMusicActivity.playingPosition = position;
                int count = ((SelectMusicActivity) adapter.activity).songList.size();
                if (count > 0) {
                    SelectMusicActivity.songAdapter.notifyDataSetChanged();
                }

                holder.pauseIcon.setVisibility(View.GONE);
                holder.playIcon.setVisibility(View.VISIBLE);
                holder.useSongCard.setVisibility(View.VISIBLE);
                SelectMusicActivity selectMusicActivity = (SelectMusicActivity) adapter.activity;
                File file = new File(((SongInfo) ((ArrayList) adapter.data).get(position)).path);
                String filePath = file.getAbsolutePath();
                selectMusicActivity.controlPlayback(0, filePath);
                break;
        }
    }
}
