/*
 * Callback that OverlayEffectHolder invokes with the adapter position of the tapped overlay.
 */
package app.adapter;

public interface OnEffectSelectedListener {
    void onEffectSelected(int position);
}
