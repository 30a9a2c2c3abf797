/*
 * Holds one outcome, set once under lock by setResult, setException or cancel; each then flushes
 * the listener queue outside the lock, so listeners run on the completing thread. A listener added
 * later is flushed at once by notifyIfDone.
 */
package app.tasks;

import java.util.ArrayList;

/**
 * A result that arrives later: success with a value, failure with an exception, or cancellation.
 * Listeners added before completion are told once it completes; added after, at once.
 */
public final class Task {
    public final Object lock = new Object();
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;
    public final ListenerQueue listenerQueue = new ListenerQueue();
    /**
     * An alias of listenerQueue, not a second queue.
     */
    public final ListenerQueue listeners = listenerQueue;

    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public final Object getResult() {
        synchronized (lock) {
            // A failure surfaces as a wrapped RuntimeException; a cancelled or unfinished task
            // returns null.
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    public final void setResult(Object value) {
        synchronized (lock) {
            // A second completion throws, unlike cancel, which returns false.
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        listenerQueue.flush(this);
    }

    public final void setException(Exception exc) {
        if (exc == null) {
            // Null is refused because a null exception would read as success in isSuccessful.
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = exc;
        }
        listenerQueue.flush(this);
    }

    public final boolean cancel() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            // A cancelled task is also complete, so isSuccessful is false and a later setResult
            // throws.
            canceled = true;
        }
        listenerQueue.flush(this);
        return true;
    }

    public final Task addListener(CompletionListener listener) {
        listenerQueue.addListener(listener);
        // Checks completion after adding, so a listener added to an already finished task is told
        // now.
        notifyIfDone();
        return this;
    }

    /** Tells the waiting listeners if the task has already completed. */
    public final void notifyIfDone() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listenerQueue.flush(this);
    }

    /** Listeners waiting for one task; each is told once. */
    public static final class ListenerQueue {
        private final Object lock = new Object();
        private ArrayList<CompletionListener> queue = new ArrayList<>();

        public final void addListener(CompletionListener listener) {
            synchronized (lock) {
                queue.add(listener);
            }
        }

        public final void flush(Task task) {
            ArrayList<CompletionListener> pending;
            synchronized (lock) {
                // Swapping the list under lock hands each listener to one flush only, even when
                // completion and addListener flush at once; listeners added meanwhile wait for the
                // next flush.
                pending = queue;
                queue = new ArrayList<>();
            }
            for (CompletionListener listener : pending) {
                listener.onComplete(task);
            }
        }
    }
}
