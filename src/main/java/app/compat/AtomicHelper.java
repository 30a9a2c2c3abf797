/*
 * Declares only abstract operations and holds no state: paired casListeners, casValue, casWaiters,
 * putNext and putThread overloads, one set taking the c2.AtomicFuture types and one taking
 * AbstractFuture with its Listener and Waiter, plus initialize, release, writeBytes, createPayload
 * and createRecord. A concrete subclass must implement every one of them before it can be
 * instantiated. The cas methods return a boolean whose meaning is left to each subclass.
 */
package app.compat;

import android.content.Context;

import com.google.android.gms.internal.ads.AbstractFuture.Listener;
import com.google.android.gms.internal.ads.AbstractFuture.Waiter;
import com.google.android.gms.internal.ads.AbstractFuture;

public abstract class AtomicHelper {
    public AtomicHelper() {}

    /**
     * The kind and owner arguments are accepted but not stored, since every constructor body is
     * empty.
     */
    public AtomicHelper(int kind) {}

    public AtomicHelper(Object owner) {}

    public abstract boolean casListeners(c2.AtomicFuture input, c2.FutureListener expected, c2.FutureListener update);

    public abstract boolean casValue(c2.AtomicFuture input, Object expected, Object update);

    public abstract boolean casWaiters(c2.AtomicFuture input, c2.FutureWaiter expected, c2.FutureWaiter update);

    public abstract void initialize(Context context);

    public abstract void release();

    public abstract void putNext(c2.FutureWaiter waiter, c2.FutureWaiter next);

    public abstract void putThread(c2.FutureWaiter waiter, Thread thread);

    public abstract Listener createPayload(AbstractFuture input);

    public abstract void writeBytes(byte[] data, int offset, int length);

    public abstract Waiter createRecord(AbstractFuture input);

    public abstract void putNext(Waiter waiter, Waiter next);

    public abstract void putThread(Waiter waiter, Thread thread);

    public abstract boolean casListeners(AbstractFuture input, Listener expected, Listener update);

    public abstract boolean casValue(AbstractFuture input, Object expected, Object update);

    public abstract boolean casWaiters(AbstractFuture input, Waiter expected, Waiter update);
}
