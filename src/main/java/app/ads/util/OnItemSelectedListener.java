/*
 * Receives the adapter position of a tapped row, or RecyclerView.NO_POSITION.
 */
package app.ads.util;

public interface OnItemSelectedListener {
    void onItemSelected(int position);
}
