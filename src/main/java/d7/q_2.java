package d7;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The password-toggle end icon (R8 name). d tells whether the field currently hides its text.
 */
public class q_2 extends m_2 {
    public q_2(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    public static boolean d(q_2 delegate) {
        EditText editText = delegate.a.getEditText();
        return editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }
}
