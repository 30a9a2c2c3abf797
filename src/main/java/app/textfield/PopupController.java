package app.textfield;

import android.text.TextWatcher;

/**
 * The dropdown end icon: its watcher and whether its popup shows.
 */
public class PopupController {
    public TextWatcher textWatcher;
    public boolean popupShowing;

    public void onPopupShowingChanged(boolean showing) {
    }
}
