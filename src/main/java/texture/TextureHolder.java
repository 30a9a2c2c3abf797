package texture;

/**
 * Holds the id of one GL texture; -1 marks it as freed (AdLoaderTask kind 7 deletes it on the GL
 * thread).
 */
public class TextureHolder {
    /**
     * -1 also means no texture was created yet; check it before deleting.
     */
    public int textureId = -1;
}
