/*
 * Process-wide application object that loads a native library when the class initializes, installs
 * secondary dex files before startup, then publishes itself through a static instance, starts the
 * mobile ads SDK and creates the app-open ad manager. Static fields hold output size, format and
 * item lists shared across the app.
 */
package com.syrevio.videomaker.Util;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.android.volley.RequestQueue;
import com.google.android.gms.ads.MobileAds;
import com.syrevio.videomaker.AppOpenManager;

import java.io.File;
import java.util.ArrayList;

import listener.AdsInitListener;

import manager.AdsManager;

import multidex.MultiDexInstaller;

public class MyApplication extends Application {
    public static MyApplication instance;
    public AdsManager adsManager;
    public static Boolean squareFormat = true;
    public static int outputHeight = 800, outputWidth = 800;
    public static boolean effectChanged = false;

    static {
        // Runs once when the class is first initialized, which is before attachBaseContext or
        // onCreate can run.
        System.loadLibrary("binomo");
    }

    public static int formatIndex = 1;
    public static final ArrayList effectItems = new ArrayList<>();
    public static ArrayList cachedItems = new ArrayList<>();
    public static ArrayList pendingItems = new ArrayList<>();
    public RequestQueue requestQueue;

    public static synchronized MyApplication getInstance() {
        return instance;
    }


    @Override
    public final void onCreate() {
        super.onCreate();
        // Assigned before ad setup, so code reached from these calls can already use getInstance;
        // it stays null until onCreate runs.
        instance = this;
        MobileAds.initialize(this, new AdsInitListener());
        new AppOpenManager(this);
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so secondary dex files are in place before any
        // class in them is loaded; the flag skips repeat installation.
        if (!MultiDexInstaller.alreadyEnabled) {
            // Install the secondary dex files from the application's own APK
            ApplicationInfo appInfo = null;
            try {
                appInfo = getApplicationInfo();
            } catch (RuntimeException ignored) {
                // Without application info the installation is skipped
            }

            if (appInfo != null) {
                try {
                    // sourceDir is the installed APK path and dataDir the app's private data
                    // directory; any failure becomes an unchecked exception that stops startup.
                    MultiDexInstaller.install(this, new File(appInfo.sourceDir), new File(appInfo.dataDir));
                } catch (Exception e) {
                    throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
                }
            }
        }

    }

}
