package com.syrevio.videomaker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrevio.videomaker.R;
import com.syrevio.videomaker.Util.AssetUtils;
import com.syrevio.videomaker.Util.MyApplication;

import app.ads.util.AdConfig;
import app.ads.util.HandlerHolder;
import app.ui.AdLoaderTask;
import app.ui.RequestHeaderProvider;
import app.ui.SplashCallback;
import app.ui.SplashHandler;
import app.util.NavigationCallback;

import java.util.ArrayList;

/**
 * Splash screen: asks the server for the remote config (ad network name, flags, promoted apps),
 * then waits 4 s and opens the start screen. A failed request goes on with the defaults.
 */
public class SplashActivity extends AppCompatActivity implements Response.ErrorListener, NavigationCallback {
    // The active ad network, set from the config's "adname".
    public static String adProvider = "";
    // The network name the screens compare adProvider with before loading network ads.
    public static String defaultAdProvider = "admob";
    // The splash ad is shown only when configValue (the config's "isstart") equals expectedValue (ignoring case).
    public static String configValue = "false";
    public static String expectedValue = "true";
    // Promoted apps from the config's "data" array.
    public static ArrayList cachedItems = new ArrayList();

    public HandlerHolder delayTimer;
    public Handler handler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Message 1 (config read) starts the 4 s delay; the delay timer then calls navigateNext.
        this.delayTimer = new HandlerHolder(new SplashHandler(this, 1));
        // On the main looper: the offline path and the Volley error both send message 1 here, so
        // the 4 s delay always starts on the UI thread.
        this.handler = new Handler(Looper.getMainLooper(), new SplashHandler(this, 0));

        // Offline: no request is made and the delay starts at once with the defaults.
        if (!AssetUtils.isNetworkAvailable(this)) {
            this.handler.sendEmptyMessage(1);
            return;
        }
        RequestHeaderProvider request = new RequestHeaderProvider(this, getString(R.string.config_url), new SplashCallback(this), this, 1);
        // Volley can cancel pending requests as a group by this tag.
        request.setTag("string_req");
        MyApplication application = MyApplication.getInstance();
        // The queue is made once and kept on the application, so later requests share it.
        if (application.requestQueue == null) {
            application.requestQueue = AssetUtils.newRequestQueue(application.getApplicationContext());
        }
        application.requestQueue.add(request);
    }

    // The config could not be fetched: go on with the defaults after the same delay.
    @Override
    public final void onErrorResponse(VolleyError error) {
        this.handler.sendEmptyMessage(1);
    }

    public static void navigateNext(SplashActivity splashActivity) {
        // The delay can end after the splash was closed; a finishing activity opens no further
        // screens.
        if (splashActivity.isFinishing()) {
            return;
        }
        // Read only now, after the config had its chance to set it.
        configValue = AdConfig.isStart;
        // The splash ad's manager goes on through navigateToStart when the ad closes or fails.
        if (configValue.equalsIgnoreCase(expectedValue)) {
            new AdLoaderTask(3, splashActivity).run();
            return;
        }
        splashActivity.navigateToStart();
    }

    @Override
    public final void navigateToStart() {
        new SplashCallback(this).navigateToStart();
        // The config's skip flag shows the promoted apps over the start screen; Skip goes back to it.
        if ("true".equalsIgnoreCase(AdConfig.isSkip)) {
            startActivity(new Intent(this, SkipActivity.class));
        }
    }
}
