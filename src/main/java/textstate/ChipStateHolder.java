package textstate;

import java.lang.ref.WeakReference;

/**
 * Text measuring state of a chip drawable: whether the text width must be measured again, and a weak
 * reference to the drawable to tell.
 */
public class ChipStateHolder {
    /**
     * Starts true so the first use measures the text.
     */
    public boolean dirty = true;
    /**
     * Weak, so this holder does not keep the drawable alive; get() can return null.
     */
    public WeakReference callbackRef = new WeakReference(null);
}
