package app.callbacks;

/**
 * Function that takes two arguments.
 */
public interface Combiner extends app.function.BaseCallback {
    /**
     * Both operands and the result are plain Objects that callers cast.
     */
    Object combine(Object left, Object right);
}
