// Stand-in for a callback of the app's splash ad manager (Google Mobile Ads, not served): owner is the
// util.AdHelper it wraps.
package callback;

public final class CallbackHolder {
    public final Object owner;

    public CallbackHolder(Object owner) {
        this.owner = owner;
    }
}
