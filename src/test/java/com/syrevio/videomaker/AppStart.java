package com.syrevio.videomaker;

import android.app.Activity;

import com.syrevio.videomaker.Activity.SplashActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Starts the app the way Android does (README): the launcher activity with the stand-in server running, then taps
 * Start and grants the permissions, printing each screen it reaches and writing a PNG of it under target/screens.
 * Input: -Dserver.data=FOLDER (default stubs/server-data), -Dphotos=FOLDER (photos for MediaStore, optional).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        StandInServer server = Host.startServer(new File(System.getProperty("server.data", "stubs/server-data")));
        try {
            Host.mediaStore();
            File[] photos = new File(System.getProperty("photos", "none")).listFiles();
            if (photos != null) {
                for (File photo : photos) {
                    Host.addPhoto(photo);
                }
            }
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Host.show(screen);
            screen = Host.next(screen, 10000);
            Host.show(screen);
            screen.findViewById(R.id.dStart).performClick();
            Host.idle(200);
            Host.answerPermissions(screen, true);
            screen = Host.next(screen, 5000);
            Host.show(screen);
            System.out.println("promoted apps: " + SplashActivity.cachedItems.size());
        } finally {
            server.stop();
        }
    }
}
