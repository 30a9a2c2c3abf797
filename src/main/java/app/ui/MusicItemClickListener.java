package app.ui;

import android.media.MediaPlayer;
import android.view.View;

import com.syrevio.videomaker.Activity.SelectMusicActivity;

import com.syrevio.videomaker.model.SongInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * Click handler for one song row; kind 0 toggles the row already playing, and other kinds pick a
 * new song.
 */
public final class MusicItemClickListener implements View.OnClickListener {

    public final SongAndColorAdapter adapter;
    public final int position;
    public final MusicViewHolder holder;
    public final int kind;

    public MusicItemClickListener(SongAndColorAdapter a, int pos, MusicViewHolder vh, int type) {
        this.adapter = a;
        this.position = pos;
        this.holder = vh;
        this.kind = type;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                MusicViewHolder vh0 = holder;
                // Only acts when this row is already the playing one; clicks on other rows do
                // nothing.
                if (SelectMusicActivity.playingPosition == position) {
                    if (SelectMusicActivity.mediaPlayer != null) {
                        MediaPlayer mp = SelectMusicActivity.mediaPlayer;
                        boolean playing = mp.isPlaying();
                        // The icons are set from the state before the toggle: if it was playing,
                        // the pause icon shows until controlPlayback switches it.
                        if (playing) {
                            vh0.pauseIcon.setVisibility(View.VISIBLE);
                            vh0.playIcon.setVisibility(View.GONE);
                            vh0.useSongCard.setVisibility(View.GONE);
                        } else {
                            vh0.pauseIcon.setVisibility(View.GONE);
                            vh0.playIcon.setVisibility(View.VISIBLE);
                            vh0.useSongCard.setVisibility(View.VISIBLE);
                        }
                    }
                    SelectMusicActivity path0 = (SelectMusicActivity) adapter.activity;
                    File f0 = new File(((SongInfo) ((ArrayList) adapter.data).get(position)).path);
                    String filePath0 = f0.getAbsolutePath();
                    // Mode 1 is used for the same song again; mode 0 is used for a newly chosen
                    // song.
                    path0.controlPlayback(1, filePath0);
                }
                break;

            case 1:
                // The playing index is set before the refresh so that other rows rebind against
                // the new choice.
                SelectMusicActivity.playingPosition = position;
                MusicViewHolder vh1 = holder;
                int size1 = ((SelectMusicActivity) adapter.activity).songList.size();
                if (size1 > 0) {
                    // The refresh is skipped when the song list is empty.
                    SelectMusicActivity.songAdapter.notifyDataSetChanged();
                }
                // After the refresh, this holder is set straight away to the play state, with the
                // use-song card showing.
                vh1.pauseIcon.setVisibility(View.GONE);
                vh1.playIcon.setVisibility(View.VISIBLE);
                vh1.useSongCard.setVisibility(View.VISIBLE);
                SelectMusicActivity path1 = (SelectMusicActivity) adapter.activity;
                File f1 = new File(((SongInfo) ((ArrayList) adapter.data).get(position)).path);
                String filePath1 = f1.getAbsolutePath();
                path1.controlPlayback(0, filePath1);
                break;

            default:
                SelectMusicActivity.playingPosition = position;
                MusicViewHolder vh2 = holder;
                int size2 = ((SelectMusicActivity) adapter.activity).songList.size();
                if (size2 > 0) {
                    SelectMusicActivity.songAdapter.notifyDataSetChanged();
                }

                vh2.pauseIcon.setVisibility(View.GONE);
                vh2.playIcon.setVisibility(View.VISIBLE);
                vh2.useSongCard.setVisibility(View.VISIBLE);
                SelectMusicActivity path2 = (SelectMusicActivity) adapter.activity;
                File f2 = new File(((SongInfo) ((ArrayList) adapter.data).get(position)).path);
                String filePath2 = f2.getAbsolutePath();
                path2.controlPlayback(0, filePath2);
                break;
        }
    }
}
