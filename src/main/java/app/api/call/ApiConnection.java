package app.api.call;

/**
 * Told when the connection to an API client is suspended or ready.
 */
public interface ApiConnection {
    /**
     * cause is passed through as the client gives it; no values are defined here.
     */
    void onSuspended(int cause);

    void onReady();
}
