package completion;

/**
 * Told when a job has finished.
 */
public interface CompletionListener {
    /**
     * Takes no arguments, so no result or error can be passed.
     */
    void onFinished();
}
