package multidex;

import android.content.Context;

import java.io.File;

/**
 * The app's copy of the multidex installer. The app runs on API 21 and later, where the runtime
 * loads every dex file of the APK itself, so there is nothing to install.
 */
public final class MultiDexInstaller {
    // The runtime is multidex capable from API 21 on.
    public static boolean alreadyEnabled = true;

    /**
     * No instances are made; every member is static.
     */
    private MultiDexInstaller() {
    }

    /**
     * Ignores its arguments and only sets the flag, so repeated calls change nothing.
     */
    public static void install(Context context, File sourceApk, File dataDir) {
        alreadyEnabled = true;
    }
}
