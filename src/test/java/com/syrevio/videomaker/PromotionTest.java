/*
 * Exercises the app's own promotion against a local StandInServer that Host.startServer runs over
 * DATA, whose config.json writeConfig rewrites before each scenario. Each config picks the ad
 * network's name, how many of the three TITLES/LINKS entries are listed and the skip screen's
 * flag. Tests then start at SplashActivity and follow screens either with Host.next or by reading
 * the application's record of started intents through nextIntent. setUp writes a default custom
 * config before starting the server, and tearDown stops it, so each test runs against one live
 * server. The scenarios cover the custom ad, the promoted-app list, the offline skip screen, the
 * exit dialog and the home menu.
 */
package com.syrevio.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.Activity.HomeActivity;
import com.syrevio.videomaker.Activity.MyCreationActivity;
import com.syrevio.videomaker.Activity.SkipActivity;
import com.syrevio.videomaker.Activity.SplashActivity;
import com.syrevio.videomaker.Activity.StartActivity;

import app.ads.util.ExportUtils;

import java.io.File;
import java.net.BindException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/** The app's own promotion: the custom ad, the promoted-app lists, the skip screen, the home menu and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
    /**
     * TITLES and LINKS are parallel arrays: index i in both describes promoted app i, so
     * writeConfig's count may be at most 3 or TITLES[i] throws ArrayIndexOutOfBoundsException.
     */
    static final String[] TITLES = {"Tide Clock", "Pixel Garden", "Quiet Notes"};
    static final String[] LINKS = {"https://example.org/tide", "https://example.org/garden", "https://example.org/notes"};
    /**
     * A relative path, resolved against the working directory of the test run.
     */
    static final File DATA = new File("target/promo-data");
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Writing the config before the server starts means config.json exists from the server's
        // first request.
        writeConfig("custom", 3, false);
        // Other runs on this machine may hold the server's fixed port for a while.
        for (int tries = 0; server == null; tries++) {
            try {
                server = Host.startServer(DATA);
            } catch (BindException e) {
                if (tries > 300) {
                    throw e;
                }
                Thread.sleep(1000);
            }
        }
        Host.mediaStore();
    }

    /** The server's config: the ad network's name, the first count promoted apps and the skip screen's flag. */
    private static void writeConfig(String adName, int count, boolean skip) throws Exception {
        File data = DATA;
        new File(data, "apps").mkdirs();
        StringBuilder apps = new StringBuilder();
        // Each listed app gets its own icon copy, p0.png, p1.png and so on; REPLACE_EXISTING lets
        // later calls in the same run overwrite copies made earlier.
        for (int i = 0; i < count; i++) {
            Files.copy(new File("stubs/server-data/apps/collage.png").toPath(), new File(data, "apps/p" + i + ".png").toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
            // A comma goes before every entry but the first, so count 2 gives two objects for
            // TITLES[0] and TITLES[1], and count 0 leaves the data array empty.
            apps.append(i == 0 ? "" : ",").append("{\"apiname\": \"").append(TITLES[i])
                    .append("\", \"apiimg\": \"http://127.0.0.1:8765/apps/p").append(i).append(".png\", \"apilink\": \"")
                    .append(LINKS[i]).append("\", \"sort_description\": \"About ").append(TITLES[i]).append("\"}");
        }
        // Only adname and isskip vary; isstart is always "true" and isfirst always "false", and
        // the boolean skip is written as its text "true" or "false".
        Files.write(new File(data, "config.json").toPath(), ("{\"adname\": \"" + adName + "\", \"isstart\": \"true\", \"isfirst\": \"false\","
                + " \"isskip\": \"" + skip + "\", \"data\": [" + apps + "]}").getBytes("UTF-8"));
    }

    @After
    public void tearDown() {
        // Stopping the server frees its fixed port for the next test's setUp.
        server.stop();
    }

    private StartActivity startScreen() {
        // setup() creates and resumes the splash, and Host.next waits up to 10000 ms for the
        // screen it starts, which must be StartActivity.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity start = Host.next(splash, 10000);
        assertTrue(start instanceof StartActivity);
        return (StartActivity) start;
    }

    private static Activity myCreation(StartActivity start) {
        // The button asks for permissions first; granting them lets the my-creation screen start
        // within 5000 ms.
        start.findViewById(R.id.dMyCreation).performClick();
        Host.answerPermissions(start, true);
        Activity creation = Host.next(start, 5000);
        assertTrue(creation instanceof MyCreationActivity);
        return creation;
    }

    private static void assertCustomAd(Activity screen) {
        // The custom promotion must replace the banner: the banner is GONE, the custom view is
        // VISIBLE, and its title is one of TITLES, which shows it was built from the server's
        // config.
        assertEquals(View.GONE, screen.findViewById(R.id.dAdBanner).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dAdCustom).getVisibility());
        String title = ((TextView) screen.findViewById(R.id.txt_diaTitle)).getText().toString();
        assertTrue("custom ad title: " + title, Arrays.asList(TITLES).contains(title));
    }

    @Test
    public void withTheNetworkNamedTheSplashAdGoesOnAndFailedAdsFallBackAndNoPromotedAppsHideTheCustomAd() throws Exception {
        // A saved video gives the my-creation list a row 0 to open on the share screen below.
        Host.makeVideo(new File(ExportUtils.videoDir, "mine.mp4"), 2);
        // Naming the default provider as the network takes the path where the splash ad is
        // requested; per the next comment that ad fails.
        writeConfig(SplashActivity.defaultAdProvider, 3, false);
        // The config's "isstart" asks for the splash ad; it fails, and the splash goes on to the start screen.
        StartActivity start = startScreen();
        // The splash must have read the config's isstart value as the text "true".
        assertEquals("true", SplashActivity.configValue);
        // After the failed ad, the start screen hides the placeholder and shows its banner layout.
        assertEquals(View.GONE, start.adPlaceholder.getVisibility());
        assertEquals(View.VISIBLE, start.findViewById(R.id.dBannerLayout).getVisibility());
        Activity creation = myCreation(start);
        Host.idle(500);
        assertCustomAd(creation);
        ((app.adapter.VideoHolder) Host.holder(((MyCreationActivity) creation).creationRecycler, 0)).dImageThum.performClick();
        Activity share = Host.next(creation, 3000);
        assertTrue(String.valueOf(share), share instanceof com.syrevio.videomaker.Activity.ShareVideoActivity);
        assertCustomAd(share);

        // With count 0 there is no promoted app to show, so the my-creation screen's banner ad
        // layout must be GONE.
        writeConfig("custom", 0, false);
        creation = myCreation(startScreen());
        assertEquals(View.GONE, creation.findViewById(R.id.main_bannerAdLayout).getVisibility());
    }

    private static Intent nextIntent() {
        // Each call removes one intent from the application's record of started activities and
        // returns null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void myCreationShowsACustomAdAndStartListsThePromotedApps() throws Exception {
        Host.makeVideo(new File(ExportUtils.videoDir, "mine.mp4"), 2);
        StartActivity start = startScreen();

        RecyclerView list = start.findViewById(R.id.dApiRecycle);
        // Three rows match the count of 3 that setUp's config lists.
        assertEquals(3, list.getAdapter().getItemCount());
        List<String> texts = Host.texts(list);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(TITLES)));
        ((app.adapter.ApiHolder) list.findViewHolderForAdapterPosition(1)).cardView.performClick();
        Intent card = nextIntent();
        assertEquals(Intent.ACTION_VIEW, card.getAction());
        assertEquals(LINKS[1], card.getDataString());

        Activity creation = myCreation(start);
        assertEquals(View.GONE, creation.findViewById(R.id.txt_ad).getVisibility());
        String title = ((TextView) creation.findViewById(R.id.txt_diaTitle)).getText().toString();
        // The custom ad picks one of the promoted apps, so its title's index tells which link the
        // Install button must open.
        int index = Arrays.asList(TITLES).indexOf(title);
        assertTrue("custom ad title: " + title, index >= 0);
        assertEquals(View.VISIBLE, creation.findViewById(R.id.dAdCustom).getVisibility());
        creation.findViewById(R.id.ll_diaInstall).performClick();
        Intent view = nextIntent();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(LINKS[index], view.getDataString());
    }

    @Test
    public void skipRetryShowsTheOfflineViewAfterThreeSecondsWithoutNetwork() throws Exception {
        // The skip flag is true here, so the splash also starts the skip screen.
        writeConfig("custom", 3, true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent top = null;
        // Polls up to 100 times in 100 ms steps, about ten seconds in all, until some started
        // intent is recorded.
        for (int t = 0; t < 100 && top == null; t++) {
            Host.idle(100);
            top = nextIntent();
        }
        // The skip screen opens over the start screen (the last started is on top).
        assertEquals(SkipActivity.class.getName(), top.getComponent().getClassName());
        assertEquals(StartActivity.class.getName(), nextIntent().getComponent().getClassName());
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected Wi-Fi network makes the skip screen find no connection when it is built.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // Building SkipActivity with the intent the splash started runs it as the app would have.
        SkipActivity skip = Robolectric.buildActivity(SkipActivity.class, top).setup().get();
        assertEquals(View.VISIBLE, skip.noInternetLayout.getVisibility());
        assertEquals(View.GONE, skip.adLayout.getVisibility());

        skip.findViewById(R.id.dRetry).performClick();
        // Retry shows the waiting layout at once; it must still be up at 2500 ms and gone by 3200
        // ms, which pins the switch back to the offline view between those times.
        assertEquals(View.VISIBLE, skip.pleaseLayout.getVisibility());
        Host.idle(2500);
        assertEquals(View.VISIBLE, skip.pleaseLayout.getVisibility());
        assertEquals(View.GONE, skip.noInternetLayout.getVisibility());
        Host.idle(700);
        assertEquals(View.VISIBLE, skip.noInternetLayout.getVisibility());
        assertEquals(View.GONE, skip.pleaseLayout.getVisibility());
        assertEquals(View.GONE, skip.adLayout.getVisibility());
        // Skip must finish the screen.
        skip.findViewById(R.id.dSkip).performClick();
        assertTrue(skip.isFinishing());
    }

    @Test
    public void homeMenuRatesAndExitDialogAsksBeforeLeaving() throws Exception {
        StartActivity start = startScreen();
        start.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No must close the dialog and keep the start screen; the second back press then answers
        // Yes, which must finish it.
        dialog.findViewById(R.id.dNo).performClick();
        assertFalse(dialog.isShowing() || start.isFinishing());
        start.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dYes).performClick();
        assertTrue(start.isFinishing());

        HomeActivity home = (HomeActivity) Host.home();
        // Drops one intent left in the record on the way to Home, so the reads below see only the
        // menu's intents.
        nextIntent();
        home.findViewById(R.id.dMenu).performClick();
        Host.idle(200);
        ListView menu = null;
        // The popup menu has a window of its own, outside the activity's view tree, so the test
        // reads WindowManagerGlobal's private mViews list by reflection to see every attached
        // window root.
        List<View> windows = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance"), "mViews");
        for (View window : windows) {
            // A root that is itself a ListView replaces any earlier find, while other ViewGroup
            // roots are searched only as long as nothing has been found.
            menu = window instanceof ListView ? (ListView) window : menu;
            if (window instanceof ViewGroup && menu == null) {
                menu = findList((ViewGroup) window);
            }
        }
        assertNotNull("popup menu shown", menu);
        // Item 0 rates the app: the view intent must point to the Play Store page built from
        // Home's package name.
        menu.performItemClick(null, 0, menu.getAdapter().getItemId(0));
        Intent rate = nextIntent();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), rate.getDataString());
        // Every item does something: the others open a screen too.
        for (int i = 1; i < menu.getAdapter().getCount(); i++) {
            menu.performItemClick(null, i, menu.getAdapter().getItemId(i));
            assertNotNull(menu.getAdapter().getItem(i).toString(), nextIntent());
        }
    }

    /**
     * Depth-first search in child order: a direct ListView child returns at once, a subtree that
     * holds one is searched again to return it, and null comes back when none is found.
     */
    private static ListView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            }
            if (child instanceof ViewGroup && findList((ViewGroup) child) != null) {
                return findList((ViewGroup) child);
            }
        }
        return null;
    }
}
