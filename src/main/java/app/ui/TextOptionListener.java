package app.ui;

import android.graphics.Typeface;

import com.syrevio.videomaker.Activity.TextEditActivity;

import app.ads.util.OnItemSelectedListener;

/**
 * Action 0 applies a background colour and any other action applies a font; position must be a valid
 * index into the matching array.
 */
public final class TextOptionListener implements OnItemSelectedListener {
    public final int action;
    public final TextEditActivity activity;

    public TextOptionListener(TextEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        TextEditActivity textEditActivity = this.activity;
        switch (this.action) {
            case 0:

                textEditActivity.editText.setBackgroundColor(TextEditActivity.backgroundColors[position]);
                return;
            default:

                textEditActivity.editText.setTypeface(Typeface.createFromAsset(textEditActivity.getAssets(), textEditActivity.fontNames[position]));
                return;
        }
    }
}
