package app.ui;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syrevio.videomaker.Activity.MultiImageEditVideoActivity;
import com.syrevio.videomaker.Activity.TextEditActivity;

import g.BaseActivity;
import q7.ExportUtils;

public final class PlaybackSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BaseActivity target;
    public final int mode;

    public PlaybackSeekListener(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.target = baseActivity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0:
                MultiImageEditVideoActivity multiImageEditVideoActivity = (MultiImageEditVideoActivity) this.target;
                multiImageEditVideoActivity.currentTimeText.setText(ExportUtils.formatTime(progress / multiImageEditVideoActivity.framesPerSecond));
                multiImageEditVideoActivity.currentFrameIndex = progress;
                MediaPlayer mediaPlayer = multiImageEditVideoActivity.mediaPlayer;
                if (mediaPlayer == null || !fromUser) {
                    return;
                }
                mediaPlayer.seekTo((progress / multiImageEditVideoActivity.framesPerSecond) * 1000);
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
