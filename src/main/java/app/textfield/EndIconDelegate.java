package app.textfield;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The end icon of a text field: textInputLayout is the field's layout.
 */
public abstract class EndIconDelegate {
    public final TextInputLayout textInputLayout;

    /**
     * Each subclass passes its layout up; it is fixed for the delegate's life.
     */
    public EndIconDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }
}
