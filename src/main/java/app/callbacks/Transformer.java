package app.callbacks;

/**
 * Function that takes one argument.
 */
public interface Transformer extends app.function.BaseCallback {
    /**
     * Input and result are plain Objects, so callers cast both themselves.
     */
    Object transform(Object input);
}
