/*
 * Tests the text editor reached from the multi-photo editor's Text button. An empty save is
 * refused with a toast. The test then taps one row each in the font, colour and background lists
 * and checks that each change shows on the edit field. A second save should close the screen and
 * add exactly one sticker, whose bitmap is scanned pixel by pixel.
 */
package com.syrevio.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;

import com.syrevio.videomaker.Activity.MultiImageEditVideoActivity;
import com.syrevio.videomaker.Activity.TextEditActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.sticker.StickerDrawable;

/** The text job: the multi-photo editor's Text opens the text editor, whose Save puts the styled text on the editor as a sticker. */
@RunWith(RobolectricTestRunner.class)
public class TextEditTest {
    /**
     * These are opaque ARGB values, and the scan compares them exactly.
     */
    private static final int RED = 0xFFF44336, WHITE = 0xFFFFFFFF;

    @Test
    public void styledTextBecomesAStickerOnTheEditor() throws Exception {
        MultiImageEditVideoActivity editor = ExportTest.editor();
        // The sticker list sits behind a static field of the editor, so the test keeps a reference
        // and records its size before any save.
        List<StickerDrawable> stickers = MultiImageEditVideoActivity.stickerView.stickerHandler.stickers;
        int before = stickers.size();
        editor.findViewById(R.id.dText).performClick();
        Activity next = Host.next(editor, 3000);
        assertTrue(next instanceof TextEditActivity);
        TextEditActivity text = (TextEditActivity) next;

        // An empty text is refused and the screen stays.
        text.findViewById(R.id.dSave).performClick();
        assertEquals("Please Enter Some Text", ShadowToast.getTextOfLatestToast());
        assertFalse(text.isFinishing());
        assertEquals(before, stickers.size());

        text.editText.setText("Sunny");
        Typeface typeface = text.editText.getTypeface();
        text.findViewById(R.id.dFont).performClick();
        // The check only asks that the typeface differs from before, not which font row 1 gives.
        Host.tapRow(text.fontStyleRecycler, 1);
        assertNotEquals(typeface, text.editText.getTypeface());
        text.findViewById(R.id.dColor).performClick();
        Host.tapRow(text.textColorRecycler, 2);
        assertEquals(RED, text.editText.getCurrentTextColor());
        text.findViewById(R.id.dBackground).performClick();
        // The cast assumes a plain colour is set as the field's background.
        Host.tapRow(text.backgroundRecycler, 1);
        assertEquals(WHITE, ((ColorDrawable) text.editText.getBackground()).getColor());

        text.findViewById(R.id.dSave).performClick();
        // Gives the save time to finish and close the screen before the sticker count is read.
        Host.idle(200);
        assertTrue(text.isFinishing());
        assertEquals(before + 1, stickers.size());
        // The new sticker is expected at the end of the list.
        Bitmap bitmap = ((BitmapDrawable) stickers.get(stickers.size() - 1).drawable).getBitmap();
        int red = 0, white = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int c = bitmap.getPixel(x, y);
                // Anti-aliased edge pixels match neither colour exactly, so they are counted in
                // neither total.
                red += c == RED ? 1 : 0;
                white += c == WHITE ? 1 : 0;
            }
        }
        assertTrue("text pixels: " + red, red > 20);
        // More white than red means the background colour was drawn into the sticker bitmap along
        // with the text.
        assertTrue("background pixels: " + white, white > red);
    }
}
