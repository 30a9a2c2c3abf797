/*
 * Callback handed a Task, stored as the target of a mode 1 TaskListener.
 */
package app.tasks;

public interface ResultListener {
    void onResult(Task task);
}
