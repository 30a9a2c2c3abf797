package app.handler;

import android.content.Intent;
import android.media.MediaPlayer;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.syrevio.videomaker.Activity.SelectMusicActivity;
import com.syrevio.videomaker.Activity.ShareVideoActivity;
import com.syrevio.videomaker.Activity.VideoEditActivity;
import com.syrevio.videomaker.model.ImageStore;

import app.ads.util.AdCloseListener;
import app.ui.MusicPreparedListener;
import app.ui.VideoEditRunnable;

/**
 * Callback with two captures; kind 18 follows the song's trim range, kind 19 opens the share
 * screen after the video editor's export.
 */
public final class MultiCallback implements OnRangeSeekbarChangeListener, AdCloseListener {
    public final Object target;
    public final Object data;
    public final int kind;

    public MultiCallback(Object target, Object data, int kind) {
        this.target = target;
        this.data = data;
        this.kind = kind;
    }

    /**
     * Kind 18: the range is in seconds of the song; the range's times are shown and the preview
     * jumps to the new start (HandlerRunnable loops it at the end).
     */
    @Override
    public final void valueChanged(Number minValue, Number maxValue) {
        // Kind 18 needs a MusicPreparedListener target and MediaPlayer data; kind 19 needs a
        // VideoEditRunnable and an ImageStore.
        SelectMusicActivity activity = ((MusicPreparedListener) this.target).activity;
        // Example: a 5 to 30 second range gives start 5000 ms and end 30000 ms.
        int start = minValue.intValue() * 1000;
        activity.startTimeText.setText(SelectMusicActivity.formatTime(start));
        activity.endTimeText.setText(SelectMusicActivity.formatTime(maxValue.intValue() * 1000));
        ((MediaPlayer) this.data).seekTo(start);
    }

    /**
     * Kind 19: after the interstitial (or at once with no ad) the share screen opens with the
     * saved video.
     */
    @Override
    public final void onAdClosed() {
        // kind is not checked; any instance opens the share screen here.
        VideoEditActivity activity = (VideoEditActivity) ((VideoEditRunnable) this.target).wrapper.activity;
        ImageStore store = (ImageStore) this.data;
        Intent intent = new Intent(activity, ShareVideoActivity.class);
        intent.putExtra("mIntentData", store);
        activity.startActivity(intent);
    }
}
