package app.textfield;

import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The dropdown end icon: its watcher and whether its popup shows. showHideDropdown shows the
 * dropdown when hidden and hides it when shown.
 */
public class DropdownEndIconDelegate extends EndIconDelegate {
    public TextWatcher textWatcher;
    public boolean popupShowing;

    public DropdownEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    /**
     * Hook for popup state changes; it does nothing here and leaves popupShowing as it is.
     */
    public void onPopupShowingChanged(boolean showing) {
    }

    public static void showHideDropdown(DropdownEndIconDelegate delegate, AutoCompleteTextView editText) {
        // With no field there is nothing to toggle.
        if (editText == null) {
            return;
        }
        if (editText.isPopupShowing()) {
            editText.dismissDropDown();
        } else {
            editText.requestFocus();
            editText.showDropDown();
        }
    }
}
