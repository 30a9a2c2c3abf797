/*
 * Serves the splash screen in two roles. As a Volley listener it passes the response text to a
 * TaskRunnable with action 8 on a new thread. As a navigation callback it opens StartActivity and
 * finishes the splash.
 */
package app.ui;

import android.content.Intent;

import com.syrevio.videomaker.Activity.SplashActivity;
import com.syrevio.videomaker.Activity.StartActivity;

import com.android.volley.Response;

import app.tasks.TaskRunnable;
import app.util.NavigationCallback;

public final class SplashCallback implements Response.Listener<String>, NavigationCallback {

    public final SplashActivity activity;

    public SplashCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String value) {
        // The response is handled on its own thread instead of the main thread, where Volley
        // delivers responses by default.
        new Thread(new TaskRunnable(this, 8, value)).start();
    }

    @Override
    public void navigateToStart() {
        SplashActivity act = activity;
        Intent intent = new Intent(act, StartActivity.class);
        act.startActivity(intent);
        // Finishing after startActivity drops the splash from the back stack, so back from
        // StartActivity does not return to it.
        act.finish();
    }
}
