package app.queue;

import java.util.concurrent.ConcurrentLinkedQueue;

import app.dispatch.Dispatcher;

/**
 * Runnables waiting for a limited worker, and the dispatcher that runs the worker.
 */
public final class TaskQueue {
    public final Dispatcher dispatcher;
    /**
     * A concurrent queue, so runnables can be added while the worker polls from another thread.
     */
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public TaskQueue(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** The next waiting runnable, or null when none is left. */
    public final Runnable nextTask() {
        // Does not block.
        return queue.poll();
    }
}
