package app.textfield;

/**
 * Points at the dropdown end icon whose popup state changed.
 */
public final class PopupState {
    public final Object controller;

    /**
     * controller is kept untyped; readers cast it back.
     */
    public PopupState(Object controller) {
        this.controller = controller;
    }
}
