package app.playback;

import android.media.MediaPlayer;
import android.os.Handler;

import com.syrevio.videomaker.Activity.SelectMusicActivity;

import app.ui.MusicPreparedListener;

/**
 * Kind 11: polls the song preview once a second and loops it inside the trim range.
 */
public final class HandlerRunnable implements Runnable {
    public final Object target;
    public final Object player;
    public final Handler handler;
    public final int kind;

    public HandlerRunnable(Object target, Object player, Handler handler, int kind) {
        this.target = target;
        this.player = player;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SelectMusicActivity activity = ((MusicPreparedListener) this.target).activity;
        MediaPlayer player = (MediaPlayer) this.player;
        // A player replaced by another song (and released) is not polled any more.
        if (SelectMusicActivity.mediaPlayer != player) {
            return;
        }
        // The range bar holds the trim range in seconds.
        int start = activity.rangeSeekbar.getSelectedMinValue().intValue() * 1000;
        int end = activity.rangeSeekbar.getSelectedMaxValue().intValue() * 1000;
        // end > start stops a seek on every poll for an empty range; e.g. range 10 to 25 s seeks
        // back to 10000 ms at 25000 ms.
        if (player.isPlaying() && end > start && player.getCurrentPosition() >= end) {
            player.seekTo(start);
        }
        // Polling once a second lets playback run up to a second past the end.
        this.handler.postDelayed(this, 1000L);
    }
}
