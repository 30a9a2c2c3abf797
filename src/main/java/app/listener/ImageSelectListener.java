package app.listener;

/**
 * The app's shared listener under the name its callers use here; the work is in
 * selection.ImageSelectListener.
 */
public final class ImageSelectListener extends selection.ImageSelectListener {

    public ImageSelectListener(int kind, Object owner) {
        super(kind, owner);
    }
}
