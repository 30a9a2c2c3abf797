package render;

/**
 * A GL program that can be released on the GL thread; AdLoaderTask kind 6 runs execute (= destroy)
 * while holding the program's monitor and then notifies the thread waiting on it.
 */
public interface GlTask {
    /**
     * Runs while the program's monitor is held; the waiting thread wakes only after this returns.
     */
    void execute();
}
