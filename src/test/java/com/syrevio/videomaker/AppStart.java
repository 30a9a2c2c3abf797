package com.syrevio.videomaker;

import android.app.Activity;

import android.view.View;

import app.ui.ImageSelectorViewHolder;

import com.syrevio.videomaker.Activity.MultiImageEditVideoActivity;
import com.syrevio.videomaker.Activity.SelectImageActivity;
import com.syrevio.videomaker.Activity.ShareVideoActivity;
import com.syrevio.videomaker.Activity.SplashActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * Starts the app the way Android does (README): the launcher activity with the stand-in server running, then taps
 * Start and grants the permissions, printing each screen it reaches and writing a PNG of it under target/screens;
 * with photos given, it goes on through the main job (slideshow, preview, export, share).
 * Input: -Dserver.data=FOLDER (default stubs/server-data), -Dphotos=FOLDER (photos for MediaStore, optional).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SlideshowTest.Camera3D.class)
public class AppStart {
    /**
     * With photos given, the main job as a user does it: Create, pick every photo, keep the format, keep the order and
     * the frames, wait for the preview, Save; the share screen opens on the video.
     */
    private static void slideshow(Activity home, int count) throws Exception {
        home.findViewById(R.id.dCreateVideo).performClick();
        SelectImageActivity select = (SelectImageActivity) Host.next(home, 5000);
        for (int t = 0; t < 100 && select.galleryLoader == null; t++) {
            Host.idle(100);
        }
        Host.show(select);
        for (int i = 0; i < count; i++) {
            ((ImageSelectorViewHolder) select.photosRecycler.findViewHolderForAdapterPosition(i)).icon.performClick();
            Host.idle(100);
        }
        Host.show(select);
        select.findViewById(R.id.dNext).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dFormatOk).performClick();
        Activity screen = Host.next(select, 60000);
        Host.show(screen);
        screen.findViewById(R.id.dNext).performClick();
        screen = Host.next(screen, 5000);
        Host.show(screen);
        screen.findViewById(R.id.dNext).performClick();
        MultiImageEditVideoActivity editor = (MultiImageEditVideoActivity) Host.next(screen, 5000);
        for (int t = 0; t < 600 && editor.processLayout.getVisibility() == View.VISIBLE; t++) {
            Host.idle(500);
        }
        Host.show(editor);
        System.out.println("frames: " + editor.frameList.size() + ", end time " + editor.endTimeText.getText());
        editor.findViewById(R.id.dSave).performClick();
        Activity share = Host.next(editor, 300000);
        Host.show(share);
        File video = new File(((ShareVideoActivity) share).videoPath);
        System.out.println("video: " + video + ", " + Host.durationMs(video) + " ms");
    }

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
            if (photos != null && photos.length > 1) {
                slideshow(screen, photos.length);
            }
        } finally {
            server.stop();
        }
    }
}
