package d7;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The end icon of a text field (R8 name): a is the field's layout.
 */
public abstract class m_2 {
    public final TextInputLayout a;

    public m_2(TextInputLayout textInputLayout) {
        this.a = textInputLayout;
    }
}
