package listener;

/**
 * The multi-image export callback (kind 23) as MultiImageEditVideoActivity names it; the work is
 * in app.export.ExportListener.
 */
public final class ExportListener extends app.export.ExportListener {

    public ExportListener(Object activity, Object progressText, Object path, int kind) {
        super(activity, progressText, path, kind);
    }
}
