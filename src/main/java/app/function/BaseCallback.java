package app.function;

/**
 * Marker shared by the function-like callbacks in app.callbacks.
 */
public interface BaseCallback {
}
