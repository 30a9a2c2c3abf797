package app.handler;

/**
 * The video editor's export callback as VideoEditRunnable names it; the work is in
 * app.export.ExportListener.
 */
public class ExportListener extends app.export.ExportListener {

    public ExportListener(Object activity, Object progressText, Object path, int kind) {
        super(activity, progressText, path, kind);
    }
}
