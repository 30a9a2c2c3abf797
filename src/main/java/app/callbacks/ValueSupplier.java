package app.callbacks;

/**
 * Function that takes no arguments.
 */
public interface ValueSupplier extends app.function.BaseCallback {
    /**
     * Returns a plain Object, so every caller must cast the result.
     */
    Object get();
}
