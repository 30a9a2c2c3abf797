/*
 * Handles clicks on the text editor screen; action picks a panel to open, a shadow toggle, going
 * back, or the done step. Every action first calls TextEditActivity.hideKeyboard. The done step
 * draws the editor layout into a bitmap and stores it in the static
 * TextEditActivity.previewBitmap. It then adds that bitmap as a sticker to a static StickerView,
 * chosen by the editorType of the ImageStore passed as the mIntentData extra;
 * VideoEditClickListener sets that value to 2 before opening this screen.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.syrevio.videomaker.Activity.ImageEditActivity;
import com.syrevio.videomaker.Activity.MultiImageEditVideoActivity;
import com.syrevio.videomaker.Activity.SingleImageEditVideoActivity;
import com.syrevio.videomaker.Activity.TextEditActivity;
import com.syrevio.videomaker.Activity.VideoEditActivity;
import com.syrevio.videomaker.R;
import com.syrevio.videomaker.StickerView.StickerView;

import com.syrevio.videomaker.model.ImageStore;

import app.sticker.StickerDrawable;

public final class TextEditClickListener implements View.OnClickListener{
    public final int action;
    public final TextEditActivity activity;

    public TextEditClickListener(TextEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        StickerView stickerView;
        StickerDrawable stickerDrawable;
        TextEditActivity textEditActivity = this.activity;
        switch (this.action) {
            case 0:

                TextEditActivity.hideKeyboard(textEditActivity);
                // Actions 0, 5 and the default each open one panel through showPanel, and action 4
                // goes back.
                textEditActivity.showPanel(textEditActivity.fontStyleLayout);
                return;

            case 1:

                TextEditActivity.hideKeyboard(textEditActivity);
                textEditActivity.shadowOpacityLayout.setVisibility(View.GONE);
                textEditActivity.showPanel(textEditActivity.textOpacityLayout);
                // Each click flips opacityEnabled: when it was false, a black shadow of radius 3
                // with offset -1, 1 is set; when it was true, the radius 0 call removes the
                // shadow.
                boolean shadowOn = !textEditActivity.opacityEnabled;
                if (shadowOn) {
                    textEditActivity.editText.setShadowLayer(3.0f, -1.0f, 1.0f, Color.BLACK);
                } else {
                    textEditActivity.editText.setShadowLayer(0.0f, 0.0f, 0.0f, Color.WHITE);
                }
                textEditActivity.opacityEnabled = shadowOn;
                return;

            case 2:

                TextEditActivity.hideKeyboard(textEditActivity);
                textEditActivity.showPanel(textEditActivity.textOpacityLayout);
                // Opens the same panel as action 1, but with the shadow opacity controls shown and
                // the shadow left unchanged.
                textEditActivity.shadowOpacityLayout.setVisibility(View.VISIBLE);
                return;

            case 3:

                TextEditActivity.hideKeyboard(textEditActivity);
                InputMethodManager inputMethodManager = (InputMethodManager) textEditActivity.getSystemService(Context.INPUT_METHOD_SERVICE); // hide keyboard
                View currentFocus = textEditActivity.getCurrentFocus();
                if (currentFocus == null) {
                    currentFocus = new View(textEditActivity);
                }
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                // Empty text shows a message and leaves the screen open without adding a sticker.
                if(textEditActivity.editText.getText().toString().length()==0)
                {
                    Toast.makeText(textEditActivity, "Please Enter Some Text", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // The cursor is hidden before drawing so the caret is not captured in the
                    // sticker image.
                    textEditActivity.editText.setCursorVisible(false);
                    View textLayout = textEditActivity.editTextLayout;
                    InputMethodManager imm = (InputMethodManager) textEditActivity.getSystemService(Context.INPUT_METHOD_SERVICE); // hide keyboard
                    View focusView = textEditActivity.getCurrentFocus();
                    if (focusView == null) {
                        focusView  = new View(textEditActivity);
                    }
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                    }
                    // The bitmap takes the layout's current size, so the layout must already be
                    // measured; Bitmap.createBitmap throws IllegalArgumentException for a width or
                    // height of 0.
                    Bitmap textBitmap = Bitmap.createBitmap(textLayout.getWidth(), textLayout.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(textBitmap);
                    textLayout.draw(canvas);
                    TextEditActivity.previewBitmap = textBitmap;
                    BitmapDrawable drawable = new BitmapDrawable(textEditActivity.getResources(), TextEditActivity.previewBitmap);
                    // editorType picks the target: 0 single image editor, 1 multi image editor, 2
                    // video editor, 3 image editor. Any other value finishes the screen without
                    // adding a sticker.
                    int editorType = ((ImageStore) textEditActivity.getIntent().getSerializableExtra("mIntentData")).editorType;
                    if (editorType == 0) {
                        stickerView = SingleImageEditVideoActivity.stickerView;
                        stickerDrawable = new StickerDrawable(drawable);

                    } else if (editorType == 1) {
                        stickerView = MultiImageEditVideoActivity.stickerView;
                        stickerDrawable = new StickerDrawable(drawable);
                    } else if (editorType == 2) {
                        stickerView = VideoEditActivity.stickerView;
                        stickerDrawable = new StickerDrawable(drawable);
                    } else if (editorType != 3) {
                        textEditActivity.finish();
                        return;
                    } else {
                        stickerView = ImageEditActivity.stickerView;
                        stickerDrawable = new StickerDrawable(drawable);
                    }


                    // The sticker goes to a static StickerView field of the chosen activity, so
                    // the text appears there once this screen finishes.
                    stickerView.addSticker(stickerDrawable);
                    textEditActivity.finish();
                }
                return;

            case 4:

                TextEditActivity.hideKeyboard(textEditActivity);
                textEditActivity.onBackPressed();
                return;

            case 5:

                TextEditActivity.hideKeyboard(textEditActivity);
                textEditActivity.showPanel(textEditActivity.textBgLayout);
                return;

            default:

                // Action 6 and any higher value open the colour panel.
                TextEditActivity.hideKeyboard(textEditActivity);
                textEditActivity.showPanel(textEditActivity.textColorLayout);
                return;
        }
    }
}
