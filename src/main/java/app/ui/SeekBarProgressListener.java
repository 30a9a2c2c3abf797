/*
 * Applies an image adjustment to the editor's bitmap each time a seek bar moves, and redraws the
 * preview with the result. Only progress changes do anything; the touch start and stop callbacks
 * are empty.
 */
package app.ui;

import android.widget.SeekBar;

import com.syrevio.videomaker.Activity.ImageEditActivity;

public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Picks the adjustment id passed to applyFilter: type 0 sends 2, type 1 sends 3, and any other
     * type sends 1.
     */
    public final int type;
    public final ImageEditActivity activity;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ImageEditActivity imageEditActivity = this.activity;
        switch (this.type) {
            case 0:
                // Each change filters editBitmap afresh at the new progress value rather than the
                // image currently shown, and invalidate forces the redraw.
                imageEditActivity.editImage.setImageBitmap(imageEditActivity.applyFilter(imageEditActivity.editBitmap, progress, 2));
                imageEditActivity.editImage.invalidate();
                return;

            case 1:
                imageEditActivity.editImage.setImageBitmap(imageEditActivity.applyFilter(imageEditActivity.editBitmap, progress, 3));
                imageEditActivity.editImage.invalidate();
                return;

            default:
                imageEditActivity.editImage.setImageBitmap(imageEditActivity.applyFilter(imageEditActivity.editBitmap, progress, 1));
                imageEditActivity.editImage.invalidate();
                return;
        }
    }

    public SeekBarProgressListener(ImageEditActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
