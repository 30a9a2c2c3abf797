/*
 * Runs the app's launch flow under Robolectric against a local server that is started from
 * stubs/server-data before each test and stopped after it. Both tests reach the start screen
 * through startScreen, press the start button and answer the permission request. Granting should
 * open the home screen, while denying should show a toast and open no new screen.
 */
package com.syrevio.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syrevio.videomaker.Activity.HomeActivity;
import com.syrevio.videomaker.Activity.SplashActivity;
import com.syrevio.videomaker.Activity.StartActivity;
import com.syrevio.videomaker.model.AppItem;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The start job: Splash reads the config from the server, Start asks for the permissions, Home opens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Set in setUp and stopped in tearDown, so each test gets its own server.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer(new File("stubs/server-data"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity startScreen() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The long wait covers the splash screen reading its config from the server before it
        // moves on.
        Activity start = Host.next(splash, 10000);
        assertTrue(start instanceof StartActivity);
        return start;
    }

    @Test
    public void grantedPermissionsLeadHomeWithThePromotedApps() {
        Activity start = startScreen();
        // This is a static cache filled during the splash, so these checks depend on the count and
        // order of the items in the stub data.
        assertEquals(3, SplashActivity.cachedItems.size());
        assertEquals("Photo Collage", ((AppItem) SplashActivity.cachedItems.get(0)).name);
        start.findViewById(R.id.dStart).performClick();
        Host.answerPermissions(start, true);
        Activity home = Host.next(start, 5000);
        assertTrue(home instanceof HomeActivity);
        assertTrue(Host.texts(home.getWindow().getDecorView()).contains("Create Video"));
    }

    @Test
    public void deniedPermissionStaysOnStart() {
        Activity start = startScreen();
        start.findViewById(R.id.dStart).performClick();
        Host.answerPermissions(start, false);
        assertEquals("Allow Permission First !", ShadowToast.getTextOfLatestToast());
        // Host.next is expected to give null when no screen opens within the wait.
        assertNull(Host.next(start, 500));
    }
}
