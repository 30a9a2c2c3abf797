package render;

/**
 * A renderer whose frame is drawn by AdLoaderTask kinds 8 and default on the GL thread.
 */
public interface GlRenderer {
    /**
     * Called on the GL thread, so GL calls can be made directly.
     */
    void drawFrame();
}
