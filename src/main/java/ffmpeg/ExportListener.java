package ffmpeg;

/**
 * The video editor's export callback (kind 25) as VideoEditClickListener names it; the work is in
 * app.export.ExportListener.
 */
public final class ExportListener extends app.handler.ExportListener {

    public ExportListener(Object activity, Object progressText, Object path, int kind) {
        super(activity, progressText, path, kind);
    }
}
