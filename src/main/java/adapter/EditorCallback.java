package adapter;

/**
 * Marks the image editor as the receiver of filter picks (FilterAdapter's listener).
 */
public interface EditorCallback {
}
