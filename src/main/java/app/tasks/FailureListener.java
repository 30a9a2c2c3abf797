package app.tasks;

/**
 * Called with the exception of a task that failed.
 */
public interface FailureListener {
    /**
     * exc is the exception the task failed with.
     */
    void onFailure(Exception exc);
}
