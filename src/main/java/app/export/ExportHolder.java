package app.export;

/**
 * Marks the objects that own an export's progress label (ExportListener, ExportCallback), so one
 * progress runnable can update either.
 */
public interface ExportHolder {
}
