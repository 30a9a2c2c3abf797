/*
 * Seek bar listener for two screens: mode 0 drives MultiImageEditVideoActivity's playback
 * position, and any other mode sets the transparency of TextEditActivity's text. The start and
 * stop touch callbacks do nothing.
 */
package app.ui;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syrevio.videomaker.Activity.MultiImageEditVideoActivity;
import com.syrevio.videomaker.Activity.TextEditActivity;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.util.ExportUtils;

public final class PlaybackSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AppCompatActivity target;
    public final int mode;

    public PlaybackSeekListener(AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0:
                MultiImageEditVideoActivity activity = (MultiImageEditVideoActivity) this.target;
                // Progress counts frames. At 25 frames per second, progress 75 shows formatTime(3)
                // and, when the user drags the bar, seeks to 75*1000/25 = 3000 ms.
                activity.currentTimeText.setText(ExportUtils.formatTime(progress / activity.framesPerSecond));
                activity.currentFrameIndex = progress;
                MediaPlayer mediaPlayer = activity.mediaPlayer;
                // Changes made by code (fromUser false) only update the label and the frame index,
                // so they never seek the player; a null player is skipped as well.
                if (mediaPlayer == null || !fromUser) {
                    return;
                }
                mediaPlayer.seekTo(progress * 1000 / activity.framesPerSecond);
                return;
            default:
                ((TextEditActivity) this.target).editText.setAlpha((float) progress / seekBar.getMax());
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
