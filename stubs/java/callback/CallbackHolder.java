// Stand-in for a Google Mobile Ads callback wrapper (not served): owner is the wrapped helper.
package callback;

public final class CallbackHolder {
    public final Object owner;

    public CallbackHolder(Object owner) {
        this.owner = owner;
    }
}
