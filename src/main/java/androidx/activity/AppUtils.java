package androidx.activity;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The app's small static helpers: row inflation, a coloured paint and string joins.
 */
public final class AppUtils {

    /**
     * No instances; every member is static.
     */
    private AppUtils() {
    }

    /**
     * Inflates a row layout with the parent's context; root is the parent the layout params come
     * from.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        // With attach true the inflater returns root, not the new row; with attach false root only
        // lends its layout params and the caller adds the row.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /**
     * A paint of the given colour; the caller sets the style and transfer mode.
     */
    public static Paint newPaint(int color, boolean antiAlias) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(antiAlias);
        return paint;
    }

    /**
     * Joins two strings, e.g. concat("snow", "_%03d.png") gives "snow_%03d.png".
     */
    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * Joins three strings, e.g. concat("Video_", "20240101_120000", ".mp4").
     */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Appends two strings to a builder that already holds a prefix and returns the whole text.
     */
    public static String concat(StringBuilder builder, String second, String third) {
        // The builder is changed in place, so reusing one builder keeps every earlier append.
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
}
