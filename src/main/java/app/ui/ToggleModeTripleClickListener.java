/*
 * Handles clicks on an output format picker with three marker views and sets the same static
 * MyApplication fields as ToggleModeClickListener. Mode 0 selects the square format and shows the
 * first view; any other mode clears it, sets formatIndex 2 and shows the second view.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.syrevio.videomaker.Util.MyApplication;

public final class ToggleModeTripleClickListener implements View.OnClickListener {
    public final int mode;
    public final ImageView firstView;
    public final ImageView secondView;
    public final ImageView thirdView;

    public ToggleModeTripleClickListener(ImageView firstView, ImageView secondView, ImageView thirdView, int mode) {
        this.mode = mode;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {

            case 0:

                MyApplication.squareFormat = true;
                MyApplication.formatIndex = 1;
                firstView.setVisibility(View.VISIBLE);
                secondView.setVisibility(View.GONE);
                // thirdView is hidden in both branches, so no mode of this listener shows it.
                thirdView.setVisibility(View.GONE);
                return;



            default:

                MyApplication.squareFormat = false;
                MyApplication.formatIndex = 2;
                firstView.setVisibility(View.GONE);
                secondView.setVisibility(View.VISIBLE);
                thirdView.setVisibility(View.GONE);
                return;

        }
    }
}
