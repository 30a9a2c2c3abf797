package textstate;

/**
 * Marks the drawable a ChipStateHolder tells about text changes.
 */
public interface ChipDrawableCallback {
}
