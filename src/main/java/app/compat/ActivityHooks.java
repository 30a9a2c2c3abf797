package app.compat;

import android.content.Context;

import com.google.android.gms.internal.ads.AbstractFuture.Listener;
import com.google.android.gms.internal.ads.AbstractFuture.Waiter;
import com.google.android.gms.internal.ads.AbstractFuture;

/**
 * Holds no state; subclasses supply every operation.
 */
public abstract class ActivityHooks {
    public ActivityHooks() {}

    /**
     * The kind and owner arguments are discarded, so all three constructors act alike.
     */
    public ActivityHooks(int kind) {}

    /**
     * Kept only as an overload; the argument is not stored.
     */
    public ActivityHooks(Object owner) {}

    public abstract boolean compareRecords(c2.h_2 input, c2.c_2 expected, c2.c_2 update);

    public abstract boolean compareValues(c2.h_2 input, Object expected, Object update);

    public abstract boolean compareStates(c2.h_2 input, c2.g_2 expected, c2.g_2 update);

    public abstract void initialize(Context context);

    public abstract void release();

    public abstract void copyValue(c2.g_2 source, c2.g_2 target);

    public abstract void bindRecord(c2.g_2 record, Thread thread);

    public abstract Listener createPayload(AbstractFuture input);

    public abstract void writeBytes(byte[] data, int offset, int length);

    public abstract Waiter createRecord(AbstractFuture input);

    public abstract void copyState(Waiter source, Waiter target);

    public abstract void bindState(Waiter state, Thread thread);

    public abstract boolean compareRequestPayloads(AbstractFuture input, Listener expected, Listener update);

    public abstract boolean compareRequestValues(AbstractFuture input, Object expected, Object update);

    public abstract boolean compareRequestRecords(AbstractFuture input, Waiter expected, Waiter update);
}
