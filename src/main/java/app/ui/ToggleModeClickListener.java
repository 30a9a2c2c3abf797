/*
 * Handles clicks on a two-option output format picker. The mode fixed at construction is written
 * into static MyApplication fields, where squareFormat later decides between 800x800 and 720x1280
 * output in SelectImageClickListener. The two views are switched so that only the one for the
 * chosen option shows.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.syrevio.videomaker.Util.MyApplication;

/**
 * Mode 0 sets squareFormat and formatIndex 1 and shows the first view; any other mode clears
 * squareFormat, sets formatIndex 2 and shows the second view.
 */
public final class ToggleModeClickListener implements View.OnClickListener {
    public final int mode;
    public final ImageView firstView;
    public final ImageView secondView;

    public ToggleModeClickListener(ImageView firstView, ImageView secondView, int mode) {
        this.mode = mode;
        this.firstView = firstView;
        this.secondView = secondView;

    }

    @Override
    public final void onClick(View view) {
        // Any mode other than 0 behaves as the second option.
        switch (mode) {

            case 0:

                MyApplication.squareFormat = true;
                MyApplication.formatIndex = 1;
                firstView.setVisibility(View.VISIBLE);
                secondView.setVisibility(View.GONE);
                return;


            default:

                MyApplication.squareFormat = false;
                MyApplication.formatIndex = 2;
                firstView.setVisibility(View.GONE);
                secondView.setVisibility(View.VISIBLE);
                return;

        }
    }
}
