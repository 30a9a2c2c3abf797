package d7;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The clear-text end icon (R8 name).
 */
public class e_2 extends m_2 {
    public e_2(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }
}
