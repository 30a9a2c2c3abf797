package app.textfield;

import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The password-toggle end icon and its watcher. hasPasswordTransformation tells whether the field
 * currently hides its text.
 */
public class PasswordToggleEndIconDelegate extends EndIconDelegate {
    public TextWatcher textWatcher;

    public PasswordToggleEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    public static boolean hasPasswordTransformation(PasswordToggleEndIconDelegate delegate) {
        EditText editText = delegate.textInputLayout.getEditText();
        // No edit text yet counts as not hidden; any PasswordTransformationMethod subclass counts
        // as hidden.
        return editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }
}
