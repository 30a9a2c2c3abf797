/*
 * Single-method callback that receives the adapter position of a clicked item.
 */
package app.adapter;

public interface OnItemClickListener {
    void onItemClick(int position);
}
