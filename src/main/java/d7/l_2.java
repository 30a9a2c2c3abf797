package d7;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The dropdown end icon (R8 name). d shows the dropdown when hidden and hides it when shown.
 */
public class l_2 extends m_2 {
    public l_2(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    public static void d(l_2 delegate, AutoCompleteTextView editText) {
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
