/*
 * Function from a Task to a value; ResultDispatcher keeps one as a field.
 */
package app.tasks;

public interface ResultTransform {
    Object apply(Task task);
}
