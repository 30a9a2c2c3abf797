package app.ui;

import android.graphics.Typeface;

import com.syrevio.videomaker.Activity.TextEditActivity;

import app.ads.util.OnItemSelectedListener;

/**
 * Action 0 applies a background colour and any other action applies a font; i must be a valid
 * index into the matching array.
 */
public final class TextOptionListener implements OnItemSelectedListener {
    public final int action;
    public final TextEditActivity activity;

    public TextOptionListener(TextEditActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int i) {
        int action = this.action;
        TextEditActivity textEditActivity = this.activity;
        switch (action) {
            case 0:

                textEditActivity.editText.setBackgroundColor(TextEditActivity.backgroundColors[i]);
                return;
            default:

                Typeface createFromAsset = Typeface.createFromAsset(textEditActivity.getAssets(), textEditActivity.fontNames[i]);
                textEditActivity.editText.setTypeface(createFromAsset);
                return;
        }
    }
}
