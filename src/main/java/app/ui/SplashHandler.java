/*
 * Two handler callbacks work as a chain for SplashActivity. Mode 0 answers a config result (what
 * 1, 2 or 3) by posting message -1 with a 4000 ms delay to the activity's delayTimer handler. The
 * other mode moves to the next screen when it receives message -1. Both return false, so the
 * handler's own handleMessage still runs.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.syrevio.videomaker.Activity.SplashActivity;

public final class SplashHandler implements Handler.Callback {
    public final SplashActivity activity;
    public final int mode;

    public SplashHandler(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        SplashActivity splashActivity = this.activity;
        switch (this.mode) {
            case 0:
                // 2 and 3 (config parse errors) go on like 1, with the settings the app already has.
                if (message.what == 1 || message.what == 2 || message.what == 3) {
                    splashActivity.delayTimer.handler.sendEmptyMessageDelayed(-1, 4000L);
                }
                return false;
            default:
                if (message.what == -1) {
                    SplashActivity.navigateNext(splashActivity);
                }
                return false;
        }
    }
}
