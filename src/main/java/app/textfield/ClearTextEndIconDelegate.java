package app.textfield;

import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The clear-text end icon and its watcher.
 */
public class ClearTextEndIconDelegate extends EndIconDelegate {
    /**
     * Null until a watcher is assigned.
     */
    public TextWatcher textWatcher;

    public ClearTextEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }
}
