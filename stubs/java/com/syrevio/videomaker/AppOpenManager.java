// Stand-in for the app-open ad manager (Google Mobile Ads, not served). It would load an app-open ad and show
// it when the app comes to the foreground; no ad ever loads here, so it only keeps the application.
package com.syrevio.videomaker;

import com.syrevio.videomaker.Util.MyApplication;

public class AppOpenManager {
    public final MyApplication application;

    public AppOpenManager(MyApplication application) {
        this.application = application;
    }
}
