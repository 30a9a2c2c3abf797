package app.compat;

import android.content.Context;

import com.google.android.gms.internal.ads.by0;
import com.google.android.gms.internal.ads.jy0;
import com.google.android.gms.internal.ads.ky0;

/**
 * Holds no state; subclasses supply every operation.
 */
public abstract class AtomicHelper {
    public AtomicHelper() {}

    /**
     * The kind and owner arguments are discarded, so all three constructors act alike.
     */
    public AtomicHelper(int kind) {}

    /**
     * Kept only as an overload; the argument is not stored.
     */
    public AtomicHelper(Object owner) {}

    public abstract boolean casListeners(c2.AtomicFuture input, c2.FutureListener expected, c2.FutureListener update);

    public abstract boolean casValue(c2.AtomicFuture input, Object expected, Object update);

    public abstract boolean casWaiters(c2.AtomicFuture input, c2.FutureWaiter expected, c2.FutureWaiter update);

    public abstract void initialize(Context context);

    public abstract void release();

    public abstract void putNext(c2.FutureWaiter waiter, c2.FutureWaiter next);

    public abstract void putThread(c2.FutureWaiter waiter, Thread thread);

    public abstract by0 createPayload(ky0 input);

    public abstract void writeBytes(byte[] data, int offset, int length);

    public abstract jy0 createRecord(ky0 input);

    public abstract void copyState(jy0 source, jy0 target);

    public abstract void bindState(jy0 state, Thread thread);

    public abstract boolean compareRequestPayloads(ky0 input, by0 expected, by0 update);

    public abstract boolean compareRequestValues(ky0 input, Object expected, Object update);

    public abstract boolean compareRequestRecords(ky0 input, jy0 expected, jy0 update);
}
