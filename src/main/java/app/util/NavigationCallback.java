package app.util;

/**
 * Told when the splash step is over and the app should go on to the start screen.
 */
public interface NavigationCallback {
    /**
     * Implementers move on to the start screen here.
     */
    void navigateToStart();
}
