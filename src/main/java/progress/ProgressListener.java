package progress;

/**
 * Told of progress as a fraction.
 */
public interface ProgressListener {
    void onProgress(float progress);
}
