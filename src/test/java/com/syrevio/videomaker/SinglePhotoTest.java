/*
 * Runs the single-photo path from start to finish, then inspects the saved MP4 with external
 * tools. A generated photo registered through Host.addPhoto is returned from a simulated gallery
 * pick and moves through ImageEditActivity into SingleImageEditVideoActivity. There it gets the
 * "snow" effect and is saved, after which Host.probe checks the duration and codecs and frame()
 * decodes raw frames through the system ffmpeg. MyApplication's static format and size fields are
 * set before Home starts, so the screens that follow read them. The second test makes the pick
 * fail because no activity answers it and expects a toast instead.
 */
package com.syrevio.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.syrevio.videomaker.Activity.HomeActivity;
import com.syrevio.videomaker.Activity.ImageEditActivity;
import com.syrevio.videomaker.Activity.ShareVideoActivity;
import com.syrevio.videomaker.Activity.SingleImageEditVideoActivity;
import com.syrevio.videomaker.Util.MyApplication;
import com.syrevio.videomaker.model.ImageStore;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.adapter.OverlayEffectHolder;
import app.ads.util.ExportUtils;

/** The single-photo job: Home's gallery button -> the picked photo in the editor -> the "snow" effect -> a 30 s MP4. */
@RunWith(RobolectricTestRunner.class)
public class SinglePhotoTest {
    @Test
    public void pickedPhotoWithSnowBecomesAThirtySecondVideo() throws Exception {
        Host.mediaStore();
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // The fill color 0xff3366cc has red 0x33 (51) and blue 0xcc (204), which passes the
        // blue-pixel test below (red under 100, blue over 150).
        File photo = Host.makePhoto(new File(camera, "single.jpg"), 600, 800, 0xff3366cc);
        Host.addPhoto(photo);
        // Square 800 by 800 output, set in the statics before any screen reads them.
        MyApplication.squareFormat = true;
        MyApplication.formatIndex = 1;
        MyApplication.outputHeight = 800;
        MyApplication.outputWidth = 800;

        HomeActivity home = (HomeActivity) Host.home();
        File snow = new File(ExportUtils.overlayEffectFolder, "snow");

        // The gallery button asks the system gallery for a photo; the gallery answers with the photo's MediaStore Uri.
        home.findViewById(R.id.dSinglePhoto).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull(pick);
        assertEquals(1001, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick answers with MediaStore image id 1, which must be the photo added above for the
        // editor to load it.
        Uri picked = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        // receiveResult delivers the answer to the original pick request as if the gallery
        // returned RESULT_OK.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        Activity next = Host.next(home, 10000);
        assertTrue(next instanceof ImageEditActivity);
        ImageEditActivity editor = (ImageEditActivity) next;
        assertTrue(editor.intentFlag);
        // The picked photo must be the single pending item.
        assertEquals(1, MyApplication.pendingItems.size());
        // Polls in 100 ms steps, at most 100 times, until the filter list has an adapter, so Done
        // is tapped only after the editor's setup.
        for (int t = 0; t < 100 && editor.filterRecycler.getAdapter() == null; t++) {
            Host.idle(100);
        }
        editor.doneView.performClick();
        next = Host.next(editor, 5000);
        assertTrue(next instanceof SingleImageEditVideoActivity);
        SingleImageEditVideoActivity single = (SingleImageEditVideoActivity) next;

        // The effect list shows the effects folder; a tap on "snow" opens it.
        for (int t = 0; t < 100 && single.albumAdapter == null; t++) {
            Host.idle(100);
        }
        assertNotNull(single.albumAdapter);
        Host.idle(300);
        // Reads the effect paths from the task that owns the adapter's listener; the index of
        // snow's absolute path is the adapter position whose thumbnail is tapped.
        List<?> effects = ((app.ui.LoadImagesTask) ((selection.ImageSelectListener) single.albumAdapter.listener).owner).images;
        int position = effects.indexOf(snow.getAbsolutePath());
        assertTrue(effects + " has no snow", position >= 0);
        ((OverlayEffectHolder) single.effectRecycler.findViewHolderForAdapterPosition(position)).dEffectThumb.performClick();
        Host.idle(300);
        assertEquals("snow", SingleImageEditVideoActivity.albumName);
        assertTrue(single.imagePaths.size() > 1);

        // Save: FFmpeg writes the video into DCIM/<My_creation>, then the share screen opens on it.
        single.findViewById(R.id.dSave).performClick();
        // Encoding may take up to 240000 ms, four minutes, before the share screen appears.
        next = Host.next(single, 240000);
        assertTrue(String.valueOf(next), next instanceof ShareVideoActivity);
        // The share screen gets an ImageStore under "mIntentData" whose flag must be true and
        // whose path names the new file.
        ImageStore store = (ImageStore) next.getIntent().getSerializableExtra("mIntentData");
        assertNotNull(store);
        assertTrue(store.flag);
        File video = new File(store.path);
        assertEquals(ExportUtils.videoDir, video.getParentFile());
        assertTrue(video.getName().endsWith(".mp4"));
        assertTrue(video.isFile());
        double seconds = Double.parseDouble(Host.probe(video, "-show_entries", "format=duration", "-of", "csv=p=0"));
        // A delta of 1.0 accepts any duration from 29 to 31 seconds.
        assertEquals(30.0, seconds, 1.0);
        String codecs = Host.probe(video, "-show_entries", "stream=codec_name", "-of", "csv=p=0");
        assertTrue(codecs, codecs.contains("h264"));
        assertTrue(codecs, codecs.contains("aac"));

        // The photo shows under the snow, and the snow falls: two frames a ninth of a second apart differ.
        byte[] first = frame(video, 1.0), second = frame(video, 1.12);
        int blue = 0;
        // i + 2 < length stops before any incomplete triple at the end.
        for (int i = 0; i + 2 < first.length; i += 3) {
            if ((first[i] & 0xff) < 100 && (first[i + 2] & 0xff) > 150) {
                blue++;
            }
        }
        // first.length / 3 is the pixel count, so for example an 800 by 800 frame of 640000 pixels
        // needs more than 256000 blue ones.
        assertTrue(blue + " blue pixels", blue > first.length / 3 * 0.4);
        assertTrue(!java.util.Arrays.equals(first, second));
    }

    /** One frame of the video as RGB bytes (Debian's ffmpeg). */
    private static byte[] frame(File video, double seconds) throws Exception {
        // -ss before -i seeks in the input, -frames:v 1 keeps a single frame, "-" writes it to
        // standard output, and -v error keeps other output quiet.
        Process process = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", String.valueOf(seconds), "-i", video.getAbsolutePath(),
                "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        // Standard output is read to the end before waitFor, so the process is not left blocked on
        // a full pipe.
        byte[] out = process.getInputStream().readAllBytes();
        process.waitFor();
        return out;
    }

    @Test
    public void withNoGalleryAppThePickSaysSo() throws Exception {
        Host.mediaStore();
        HomeActivity home = (HomeActivity) Host.home();
        // No installed app answers ACTION_PICK: Android throws ActivityNotFoundException at the start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The empty loop drains the requests queued so far, so the final assertNull sees only what
        // the button starts.
        while (shadowOf(home).getNextStartedActivityForResult() != null) {
            // the screens started on the way here
        }
        home.findViewById(R.id.dSinglePhoto).performClick();
        // The screen must catch the exception and report it with this toast.
        assertEquals("Can't Select Photo", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivityForResult());
    }
}
