package app.ui;

import android.media.MediaPlayer;
import android.os.Handler;

import app.handler.MultiCallback;
import app.playback.HandlerRunnable;
import com.syrevio.videomaker.Activity.SelectMusicActivity;

public final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {

    public final SelectMusicActivity activity;
    public final long position;

    public MusicPreparedListener(SelectMusicActivity activity, long position) {
        this.activity = activity;
        this.position = position;
    }

    // Hooks the range seekbar to the player and starts a polling runnable after one second.
    @Override
    public final void onPrepared(MediaPlayer player) {
        SelectMusicActivity activity = this.activity;

        // The seekbar is wired only once the player is prepared, so seeks never reach an
        // unprepared player.
        activity.rangeSeekbar.setOnRangeSeekbarChangeListener(new MultiCallback(this, player, 18));
        Handler handler = new Handler();
        // The runnable is stored in pollRunnable so it can be removed later; the new Handler binds to
        // the calling thread's looper.
        handler.postDelayed(activity.pollRunnable = new HandlerRunnable(this, player, handler, 11), 1000L);
    }
}
