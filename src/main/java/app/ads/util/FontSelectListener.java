package app.ads.util;

/**
 * Receives the tapped item's adapter position, or -1 when none is found.
 */
public interface FontSelectListener {
    void onItemSelected(int position);
}
