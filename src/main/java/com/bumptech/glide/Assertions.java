package com.bumptech.glide;

/**
 * Static checks: checkState throws IllegalStateException when the expression is false.
 */
public final class Assertions {
    public static void checkState(boolean expression) {
        if (!expression) {
            // No message is attached; the stack trace names the failing check.
            throw new IllegalStateException();
        }
    }
}
