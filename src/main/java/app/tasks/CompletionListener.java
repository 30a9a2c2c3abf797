/*
 * Callback handed a Task; TaskListener and ResultDispatcher implement it.
 */
package app.tasks;

public interface CompletionListener {
    void onComplete(Task task);
}
