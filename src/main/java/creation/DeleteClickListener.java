package creation;

/**
 * Receives the position of the creation whose delete button was tapped.
 */
public interface DeleteClickListener {
    /**
     * position indexes the creations list as it was shown when the button was tapped.
     */
    void onDeleteClicked(int position);
}
