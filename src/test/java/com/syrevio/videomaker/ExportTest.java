package com.syrevio.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.syrevio.videomaker.Activity.MultiImageEditVideoActivity;
import com.syrevio.videomaker.Activity.ShareVideoActivity;
import com.syrevio.videomaker.Activity.TextEditActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.adapter.OverlayEffectHolder;
import app.ads.util.ExportUtils;

/** The export job: snow, a frame, a sticker and a text on the multi-photo editor, saved as an MP4 and shared. */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {
    /**
     * The video check accepts any of the three colours, since which photo shows at 0.3 s depends
     * on the picked order.
     */
    private static final int RED = 0xffcc2222, GREEN = 0xff22cc22, BLUE = 0xff2222cc;

    /**
     * The editor as a user reaches it from the app's start: three photos (red, green, blue) in the gallery, Home (which
     * installs the bundled effect), Create, all three picked, square, no start or end frame; waits for the preview.
     */
    static MultiImageEditVideoActivity editor() throws Exception {
        Host.mediaStore();
        // As on a device, the public folders (DCIM) lie in the external storage that FileProvider's external-path names
        // (the app fixes its folders once per process: ExportUtils).
        ShadowEnvironment.setExternalStorageDirectory(ExportUtils.dcimFolder.getParentFile().toPath());
        // A fresh process: FileProvider keeps its roots in a static cache, which Robolectric does not reset between tests.
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        int[] colors = {RED, GREEN, BLUE};
        for (int i = 0; i < 3; i++) {
            Host.addPhoto(Host.makePhoto(new File(camera, "p" + i + ".jpg"), 800, 800, colors[i]));
        }
        MultiImageEditVideoActivity editor = Host.editor(Host.arrange(Host.home(), 3, true), false);
        // A positive seek bar maximum means the preview frames exist.
        assertTrue("no preview", editor.seekBar.getMax() > 0);
        return editor;
    }

    /**
     * Alpha is dropped: 0xffcc2222 gives {204, 34, 34}.
     */
    private static int[] rgb(int color) {
        return new int[]{(color >> 16) & 0xff, (color >> 8) & 0xff, color & 0xff};
    }

    /**
     * The channel differences are summed: (230, 50, 40) against (204, 34, 34) gives 26 + 16 + 6 =
     * 48, which counts as near. This leaves room for JPEG and H.264 colour loss.
     */
    private static boolean near(int color, int r, int g, int b) {
        int[] c = rgb(color);
        return Math.abs(c[0] - r) + Math.abs(c[1] - g) + Math.abs(c[2] - b) < 90;
    }

    @Test
    public void decoratedSlideshowIsSavedAsMp4AndShared() throws Exception {
        MultiImageEditVideoActivity editor = editor();
        // A mask transition (19 and up draw under the host; 0 picks a 3D one at random, which stays blank here).
        Host.tapRow(editor.transitionRecycler, 20);
        // Waits up to 600 × 500 ms for the new transition's frames, until the seek bar spans
        // exactly the frame list.
        for (int t = 0; t < 600 && !(MultiImageEditVideoActivity.isGenerated && editor.seekBar.getMax() > 0
                && editor.seekBar.getMax() == editor.frameList.size()); t++) {
            Host.idle(500);
        }
        assertEquals(20, editor.effectType);
        assertTrue(MultiImageEditVideoActivity.isGenerated);
        int frames = editor.frameList.size();

        // Effect: the bundled snow.
        editor.findViewById(R.id.dEffect).performClick();
        Host.idle(200);
        // Found by name, because its index depends on which other effects the shared effects
        // folder already holds.
        int snow = -1;
        for (int i = 0; i < editor.folderPaths.size(); i++) {
            if (((String) editor.folderPaths.get(i)).endsWith("/snow")) {
                snow = i;
            }
        }
        assertTrue(snow >= 0);
        ((OverlayEffectHolder) Host.holder(editor.effectRecycler, snow)).dEffectThumb.performClick();
        Host.idle(300);
        assertEquals(snow, MultiImageEditVideoActivity.selectedFolderIndex);
        assertTrue(MultiImageEditVideoActivity.currentFramesPath.endsWith("/snow/snow1"));

        // Frame: the first real frame (position 0 is "no frame").
        editor.findViewById(R.id.dFrame).performClick();
        Host.tapRow(editor.frameRecycler, 1);
        assertNotNull(editor.frameImage.getDrawable());

        // Sticker: the first one.
        editor.findViewById(R.id.dSticker).performClick();
        Host.tapRow(editor.stickerRecycler, 0);
        assertEquals(1, MultiImageEditVideoActivity.stickerView.stickerHandler.stickers.size());

        // Text: the text editor puts its text on the sticker view.
        editor.findViewById(R.id.dText).performClick();
        Activity text = Host.next(editor, 3000);
        assertTrue(text instanceof TextEditActivity);
        ((EditText) text.findViewById(R.id.dEditText)).setText("Holiday");
        text.findViewById(R.id.dSave).performClick();
        Host.idle(200);
        assertTrue(text.isFinishing());
        assertEquals(2, MultiImageEditVideoActivity.stickerView.stickerHandler.stickers.size());

        // Save: FFmpeg writes the MP4, then the share screen opens on it.
        editor.findViewById(R.id.dSave).performClick();
        Activity share = Host.next(editor, 120000);
        assertTrue(String.valueOf(share), share instanceof ShareVideoActivity);
        String path = ((ShareVideoActivity) share).videoPath;
        File video = new File(path);
        assertEquals(Environment.DIRECTORY_DCIM, ExportUtils.dcimFolder.getName());
        assertEquals(new File(ExportUtils.dcimFolder, editor.getString(R.string.My_creation)), video.getParentFile());
        assertTrue(video.getName().endsWith(".mp4") && video.length() > 0);
        // The length is ceil(frames / 9) seconds, within one second: 100 frames give (100 + 8) / 9
        // = 12, so 12000 ms.
        assertEquals((frames + 8) / 9 * 1000.0, Host.durationMs(video), 1000);
        assertEquals("h264", Host.probe(video, "-select_streams", "v", "-show_entries", "stream=codec_name", "-of", "csv=p=0"));
        assertEquals("aac", Host.probe(video, "-select_streams", "a", "-show_entries", "stream=codec_name", "-of", "csv=p=0"));

        // A frame of the video: the photo, the sticker in the middle (the text over it), the frame's white border.
        File still = new File(video.getParentFile().getParentFile(), "still.png");
        Host.ffmpeg(still, "-ss", "0.3", "-i", path, "-frames:v", "1");
        Bitmap frame = BitmapFactory.decodeFile(still.getAbsolutePath());
        still.delete();
        // 800 wide, as the square photos are 800 × 800.
        assertEquals(800, frame.getWidth());
        // (700, 700) lies outside each photo's white band (x below 400, y below about 267). (400,
        // 260) is where the sticker sits, and (790, 790) lies in the frame's border.
        int photo = frame.getPixel(700, 700), sticker = frame.getPixel(400, 260), corner = frame.getPixel(790, 790);
        assertTrue(Integer.toHexString(photo), near(photo, 0xcc, 0x22, 0x22) || near(photo, 0x22, 0xcc, 0x22) || near(photo, 0x22, 0x22, 0xcc));
        assertTrue(Integer.toHexString(sticker), near(sticker, 255, 193, 7));
        assertTrue(Integer.toHexString(corner), near(corner, 255, 255, 255));

        // "Any app": ACTION_SEND with the video's FileProvider URI.
        share.findViewById(R.id.dShare).performClick();
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(send);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        // The authority must be the package name plus ".provider" for the URI to equal the one the
        // app sent.
        Uri uri = FileProvider.getUriForFile(share, share.getPackageName() + ".provider", video);
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("content", uri.getScheme());
        // WhatsApp is not installed: its toast, and nothing starts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share.findViewById(R.id.dWhatsapp).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
