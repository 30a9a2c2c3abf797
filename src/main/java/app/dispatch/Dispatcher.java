package app.dispatch;

/**
 * Runs work somewhere; shouldDispatch tells whether a running worker should hand its thread back.
 */
public interface Dispatcher {
    boolean shouldDispatch();

    /**
     * context is passed through untouched; runnable may run later or elsewhere.
     */
    void dispatch(Object context, Runnable runnable);
}
