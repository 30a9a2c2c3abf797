package com.syrevio.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.Activity.ActVideoGallary;
import com.syrevio.videomaker.Activity.HomeActivity;
import com.syrevio.videomaker.Activity.ShareVideoActivity;
import com.syrevio.videomaker.Activity.VideoEditActivity;
import com.syrevio.videomaker.model.ImageFolder;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import app.adapter.OverlayEffectHolder;

/** The video editor job: a gallery video under the snow effect and a sticker, saved as an MP4 and shared. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditTest {

    /** Whether a colour is near the expected one (video compression moves each channel a little). */
    private static boolean near(int color, int expected) {
        // Red, green and blue only; alpha (shift 24) is not compared. The bound of 90 allows for
        // video compression.
        int d = 0;
        for (int shift = 0; shift <= 16; shift += 8) {
            d += Math.abs(((color >> shift) & 0xff) - ((expected >> shift) & 0xff));
        }
        return d < 90;
    }

    /**
     * The effect plays frame by frame (9 a second) until its last frame was just shown; the user pauses there (a tap
     * on the video) and plays again (the play button). Returns the overlay shown at the pause.
     */
    static android.graphics.drawable.Drawable pauseAfterLastFrameAndPlay(VideoEditActivity editor) {
        org.robolectric.shadows.ShadowLooper looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper());
        do {
            // 1000 / 9 is 111 ms in integer division, about one effect frame.
            looper.idleFor(java.time.Duration.ofMillis(1000 / 9));
        } while (editor.slideIndex % editor.imagePaths.size() != 0);
        editor.findViewById(R.id.dPlayPauseRelative).performClick();
        android.graphics.drawable.Drawable paused = editor.overlayImage.getDrawable();
        editor.playPauseButton.performClick();
        return paused;
    }

    @Test
    public void galleryVideoWithSnowAndStickerIsSavedAndShared() throws Exception {
        Host.mediaStore();
        // Points external storage at the public root, where DCIM sits.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // A folder name with a space: the export's command keeps the video's path whole.
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera Roll");
        File four = Host.makeVideo(new File(camera, "four.mp4"), 4);
        Host.addVideo(four);
        // The seven-second video is never picked.
        Host.addVideo(Host.makeVideo(new File(camera, "seven.mp4"), 7));

        // Home installs the bundled snow effect; its video button opens the gallery.
        HomeActivity home = (HomeActivity) Host.home();
        home.findViewById(R.id.dVideoEdit).performClick();
        Activity next = Host.next(home, 3000);
        assertTrue(String.valueOf(next), next instanceof ActVideoGallary);
        ActVideoGallary gallery = (ActVideoGallary) next;
        // Waits up to 50 x 100 ms for the gallery's scan to set its adapter.
        for (int t = 0; t < 50 && gallery.thumbnailAdapter == null; t++) {
            Host.idle(100);
        }
        assertEquals(1, ActVideoGallary.videoFolders.size());
        assertEquals("Camera Roll", gallery.folderTitle.getText().toString());
        RecyclerView videos = gallery.thumbnailRecycler;
        assertEquals(2, videos.getAdapter().getItemCount());
        // Position found by path, not assumed from the list's order.
        int pick = -1;
        for (int i = 0; i < 2; i++) {
            if (((ImageFolder) ActVideoGallary.videoFolders.get(0)).items.get(i).path.equals(four.getAbsolutePath())) {
                pick = i;
            }
        }
        assertTrue(pick >= 0);
        assertTrue(Host.texts(videos).contains("00:04"));
        videos.findViewHolderForAdapterPosition(pick).itemView.findViewById(R.id.dImageIcon).performClick();
        next = Host.next(gallery, 3000);
        assertTrue(String.valueOf(next), next instanceof VideoEditActivity);
        VideoEditActivity editor = (VideoEditActivity) next;
        assertEquals(four.getAbsolutePath(), editor.videoPath);

        // Effect: snow.
        editor.findViewById(R.id.dEffect).performClick();
        Host.idle(200);
        int position = -1;
        for (int i = 0; i < editor.effectAdapter.getItemCount(); i++) {
            // Effect items are folder paths; the one ending in /snow is wanted.
            if (((String) editor.effectAdapter.items.get(i)).endsWith("/snow")) {
                position = i;
            }
        }
        assertTrue(position >= 0);
        ((OverlayEffectHolder) Host.holder(editor.effectRecycler, position)).dEffectThumb.performClick();
        Host.idle(300);
        assertEquals("snow", editor.folderName);
        assertTrue(editor.folderPath.endsWith("/snow/snow1"));
        // snow1 holds nine frames.
        assertEquals(9, editor.imagePaths.size());
        assertTrue(editor.isPlaying && editor.player.playing);
        assertNotNull(editor.overlayImage.getDrawable());

        // Pause right after the effect's last frame, then Play: the editor stays open and shows the next frame.
        Object paused = pauseAfterLastFrameAndPlay(editor);
        assertTrue(editor.isPlaying && !editor.isFinishing());
        assertTrue(paused != editor.overlayImage.getDrawable());

        // Sticker: the first one.
        editor.findViewById(R.id.dSticker).performClick();
        Host.tapRow(editor.stickerRecycler, 0);
        assertEquals(1, VideoEditActivity.stickerView.stickerHandler.stickers.size());

        // Save: FFmpeg writes the MP4, then the share screen opens on it.
        editor.findViewById(R.id.dSave).performClick();
        // Up to 120 s for FFmpeg to write the MP4.
        Activity share = Host.next(editor, 120000);
        assertTrue(String.valueOf(share), share instanceof ShareVideoActivity);
        File video = new File(((ShareVideoActivity) share).videoPath);
        assertEquals(editor.getString(R.string.My_creation), video.getParentFile().getName());
        assertEquals(Environment.DIRECTORY_DCIM, video.getParentFile().getParentFile().getName());
        assertTrue(video.getName().endsWith(".mp4") && video.length() > 0);
        // Within 1 s of the 4 s source.
        assertEquals(4000.0, Host.durationMs(video), 1000);

        // A frame at 1 s: the sticker (the first, amber) in the middle over the video, the video around it.
        File still = new File(video.getParentFile().getParentFile(), "video-still.png");
        Host.ffmpeg(still, "-ss", "1", "-i", video.getAbsolutePath(), "-frames:v", "1");
        Bitmap frame = BitmapFactory.decodeFile(still.getAbsolutePath());
        // The source at the same second, scaled to the output's 800x800, so the same pixel
        // positions can be compared.
        Host.ffmpeg(still, "-ss", "1", "-i", four.getAbsolutePath(), "-frames:v", "1", "-vf", "scale=800:800");
        Bitmap source = BitmapFactory.decodeFile(still.getAbsolutePath());
        still.delete();
        assertEquals(800, frame.getWidth());
        assertEquals(800, frame.getHeight());
        int sticker = frame.getPixel(400, 400), under = source.getPixel(400, 400);
        // The source must not be amber there, so an amber pixel can only come from the sticker.
        assertTrue(Integer.toHexString(sticker), near(sticker, 0xffffc107) && !near(under, 0xffffc107));
        int outside = frame.getPixel(100, 700);
        // Away from the sticker the output must match the scaled source.
        assertTrue(Integer.toHexString(outside), near(outside, source.getPixel(100, 700)));
    }

    @Test
    public void aFolderTapShowsThatFoldersVideosWithTheirLengths() throws Exception {
        Host.mediaStore();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // 4 s and 61 s; 61 s shows as "01:01".
        Host.addVideo(Host.makeVideo(new File(dcim, "Camera/four.mp4"), 4));
        Host.addVideo(Host.makeVideo(new File(dcim, "Movies/long.mp4"), 61));
        ActVideoGallary gallery = Robolectric.buildActivity(ActVideoGallary.class).setup().get();
        for (int t = 0; t < 50 && gallery.thumbnailAdapter == null; t++) {
            Host.idle(100);
        }
        Host.idle(100);
        // The newest first: Movies, then Camera.
        assertEquals(2, gallery.folderRecycler.getAdapter().getItemCount());
        assertEquals("Movies", gallery.folderTitle.getText().toString());
        assertTrue(Host.texts(gallery.thumbnailRecycler).contains("01:01"));

        // Position 1 is Camera, the older folder.
        gallery.folderRecycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.dImageIcon).performClick();
        Host.idle(200);
        assertEquals("Camera", gallery.folderTitle.getText().toString());
        assertEquals(1, gallery.thumbnailRecycler.getAdapter().getItemCount());
        assertEquals(java.util.Collections.singletonList("00:04"), Host.texts(gallery.thumbnailRecycler));
    }
}
