package com.bumptech.glide;

/**
 * Static checks (R8 merged, filed under the Glide package): g = throw IllegalStateException when the
 * expression is false.
 */
public final class d_2 {
    public static void g(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
