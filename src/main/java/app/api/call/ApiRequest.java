package app.api.call;

/**
 * The connected client an API call runs against.
 */
public final class ApiRequest {
    /**
     * Typed Object, so each call casts it to the client type it needs.
     */
    public final Object client;

    public ApiRequest(Object client) {
        this.client = client;
    }
}
