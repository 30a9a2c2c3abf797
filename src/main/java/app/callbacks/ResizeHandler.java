/*
 * Empty interface extending BaseCallback with nothing declared in this interface.
 */
package app.callbacks;

public interface ResizeHandler extends app.function.BaseCallback {
}
