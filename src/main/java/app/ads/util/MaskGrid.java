/*
 * Static drawing state shared by all callers: a black, anti-aliased fill-and-stroke paint set up
 * once, a 20 by 20 int grid that starts all zero, and one shared Random.
 */
package app.ads.util;

import android.graphics.Color;
import android.graphics.Paint;

import java.lang.reflect.Array;
import java.util.Random;

public abstract class MaskGrid {
    public static final Paint blackPaint = new Paint();
    public static int[][] grid = (int[][]) Array.newInstance(int.class, 20, 20);
    public static final Random random = new Random();

    static {
        MaskGrid.blackPaint.setColor(Color.BLACK);
        MaskGrid.blackPaint.setAntiAlias(true);
        MaskGrid.blackPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }
}
