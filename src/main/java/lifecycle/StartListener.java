package lifecycle;

/**
 * Told when something starts.
 */
public interface StartListener {
    void onStarted();
}
