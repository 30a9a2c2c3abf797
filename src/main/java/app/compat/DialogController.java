package app.compat;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

/**
 * An alert dialog's parts: its three buttons, the message the first one sends, the handler that
 * dismisses the dialog (what 1) and the two scrollable content views.
 */
public class DialogController {
    public Button firstButton;
    public Message firstButtonMessage;
    public Button secondButton;
    public Button thirdButton;
    public Handler handler;
    public DialogInterface dialog;
    public View primaryContent;
    public View secondaryContent;

    /** Shows each scroll indicator only while the content can scroll further in its direction. */
    public static void updateViews(View content, View top, View bottom) {
        // Either indicator may be null; content must not be.
        if (top != null) {
            // canScrollVertically(-1) is true while content is not at its top, 1 while not at its
            // bottom.
            top.setVisibility(content.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        }
        if (bottom != null) {
            bottom.setVisibility(content.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
