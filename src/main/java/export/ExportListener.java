package export;

/**
 * The single-image export callback (kind 24) as SingleImageEditClickListener names it; the work
 * is in app.export.ExportListener.
 */
public final class ExportListener extends app.export.ExportListener {

    public ExportListener(Object activity, Object progressText, Object path, int kind) {
        super(activity, progressText, path, kind);
    }
}
