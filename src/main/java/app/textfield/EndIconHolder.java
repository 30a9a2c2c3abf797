package app.textfield;

/**
 * Holds the end-icon helper that owns a text field's watcher.
 */
public final class EndIconHolder {
    public final Object owner;

    /**
     * owner is kept untyped; readers cast it back.
     */
    public EndIconHolder(Object owner) {
        this.owner = owner;
    }
}
