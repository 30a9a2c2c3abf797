package app.looper;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler bound to the given looper.
 */
public final class LooperHandler extends Handler {
    /**
     * Messages run on the looper's thread, not the constructing one.
     */
    public LooperHandler(Looper looper) {
        super(looper);
    }
}
