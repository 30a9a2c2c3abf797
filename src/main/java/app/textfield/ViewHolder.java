package app.textfield;

/**
 * Holds the end-icon helper that owns a text field's watcher.
 */
public final class ViewHolder {
    public final Object owner;

    public ViewHolder(Object owner) {
        this.owner = owner;
    }
}
