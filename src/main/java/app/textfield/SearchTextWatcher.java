package app.textfield;

import android.text.TextWatcher;

/**
 * The password-toggle end icon's watcher.
 */
public class SearchTextWatcher {
    public TextWatcher textWatcher;
}
