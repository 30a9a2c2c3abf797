package app.textfield;

import android.text.TextWatcher;

/**
 * The clear-text end icon's watcher.
 */
public class TextWatcherHolder {
    public TextWatcher textWatcher;
}
