package app.compat;

/**
 * The activity delegate that handles a back gesture (what BackInvokedListener forwards to).
 */
public interface BackInvokedHandler {
    /**
     * Takes no event; the handler alone decides what back does.
     */
    void handleBackInvoked();
}
