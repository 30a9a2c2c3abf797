package com.syrevio.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.Activity.MultiImageEditVideoActivity;
import com.syrevio.videomaker.Activity.SelectEffectActivity;
import com.syrevio.videomaker.Util.MyApplication;
import com.syrevio.videomaker.model.EffectItem;
import com.syrevio.videomaker.model.ImageStore;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.adapter.EffectDownloadHolder;
import app.ads.util.ExportUtils;
import standin.StandInServer;

/** The effect download job: the server's effects not yet on the device are listed; a tap downloads and unpacks one. */
@RunWith(RobolectricTestRunner.class)
public class EffectDownloadTest {
    /**
     * Root the server answers from: an effects folder of effect folders, plus config.json.
     */
    private final File data = new File("target/effect-server-data");
    private StandInServer server;

    /** An effect folder as the server keeps it: NAME/NAME1/NAME_000.png.., NAME/thumb.jpg. */
    private static void effect(File effects, String name, int color) throws Exception {
        // Every frame is the same 40x40 bitmap in the given colour; %03d numbers the three frames,
        // so i = 2 gives leaves_002.png.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        for (int i = 0; i < 3; i++) {
            File png = new File(effects, name + "/" + name + "1/" + name + String.format("_%03d.png", i));
            // Creates NAME/NAME1 before the first frame is written into it.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        try (FileOutputStream out = new FileOutputStream(new File(effects, name + "/thumb.jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Without this, a list kept by an earlier test would be shown in place of the server's.
        MyApplication.effectItems.clear();
        // Starts from an empty data folder so that a deletion made by an earlier test does not
        // carry over.
        ExportUtils.deleteRecursively(data);
        effect(new File(data, "effects"), "bubbles", 0x8033aaff);
        effect(new File(data, "effects"), "leaves", 0x8022aa22);
        Files.copy(new File("stubs/server-data/config.json").toPath(), new File(data, "config.json").toPath());
        // "bubbles" is already on the device, "leaves" is not (the effects folder outlives a test).
        ExportUtils.deleteRecursively(new File(ExportUtils.overlayEffectFolder, "leaves"));
        // One frame in bubbles/bubbles1 is enough for the screen to leave bubbles out of its list:
        // the first test expects only leaves.
        File installed = new File(ExportUtils.overlayEffectFolder, "bubbles/bubbles1");
        installed.mkdirs();
        Files.copy(new File(data, "effects/bubbles/bubbles1/bubbles_000.png").toPath(), new File(installed, "bubbles_000.png").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // Started last, once all the files it serves exist.
        server = Host.startServer(data);
    }

    @After
    public void tearDown() {
        // Null when setUp failed before the server started.
        if (server != null) {
            server.stop();
        }
    }

    private static SelectEffectActivity open(Intent intent) {
        SelectEffectActivity activity = Robolectric.buildActivity(SelectEffectActivity.class, intent).setup().get();
        // Polls up to 100 times at 100 ms (about 10 s) while the progress bar shows, then gives
        // the list 200 ms more to bind.
        for (int t = 0; t < 100 && activity.progressBar.getVisibility() == View.VISIBLE; t++) {
            Host.idle(100);
        }
        Host.idle(200);
        return activity;
    }

    @Test
    public void listsTheMissingEffectAndDownloadsItOnTap() throws Exception {
        MultiImageEditVideoActivity editor = ExportTest.editor();
        // Before the download, the editor must not list leaves.
        assertFalse(editor.folderPaths.toString().contains("/leaves"));
        editor.findViewById(R.id.dMoreEffectImage).performClick();
        // The same intent opens the effect screen and later carries its result back to the editor.
        ShadowActivity.IntentForResult sent = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(SelectEffectActivity.class.getName(), sent.intent.getComponent().getClassName());
        SelectEffectActivity activity = open(sent.intent);
        RecyclerView list = activity.effectRecycler;
        assertNotNull(list.getAdapter());
        // Only one row, because bubbles is already installed.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("leaves", ((EffectItem) activity.effects.get(0)).fileName);
        assertEquals(View.GONE, activity.noEffectText.getVisibility());

        // The server lists "bubbles" first: the tap at 0 must name the shown list's effect, not effectItems' first.
        ((EffectDownloadHolder) list.findViewHolderForAdapterPosition(0)).dDownloadEffect.performClick();
        File leaves = new File(ExportUtils.overlayEffectFolder, "leaves/leaves1");
        // Download and unpacking run on their own threads; waits up to about 10 s for the screen
        // to close itself.
        for (int t = 0; t < 100 && !activity.isFinishing(); t++) {
            Host.idle(100);
        }
        assertTrue(activity.isFinishing());
        // The second test expects 100 on a failed download too, so the code alone does not tell
        // success from failure.
        assertEquals(100, shadowOf(activity).getResultCode());
        assertTrue(MyApplication.effectChanged);
        for (int i = 0; i < 3; i++) {
            assertTrue(new File(leaves, String.format("leaves_%03d.png", i)).isFile());
        }
        assertTrue(new File(ExportUtils.overlayEffectFolder, "leaves/thumb.jpg").isFile());
        // The downloaded zip is removed after unpacking.
        assertFalse(new File(ExportUtils.overlayEffectFolder, "leaves.zip").exists());

        // Back on the editor: the result reloads its effect list, which now holds the new effect.
        shadowOf(editor).receiveResult(sent.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        Host.idle(200);
        assertTrue(editor.folderPaths.contains(new File(ExportUtils.overlayEffectFolder, "leaves").getAbsolutePath()));
        // The editor's effect row count follows its reloaded folder paths.
        assertEquals(editor.folderPaths.size(), editor.effectRecycler.getAdapter().getItemCount());
    }

    @Test
    public void aSecondOpenListsFromTheKeptListAndAFailedDownloadSaysSo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectEffectActivity.class);
        intent.putExtra("mIntentData", new ImageStore());
        // The first open keeps both server effects, bubbles and leaves, in
        // MyApplication.effectItems.
        open(intent).finish();
        assertEquals(2, MyApplication.effectItems.size());
        // The server no longer has "leaves": the kept list still offers it, and its zip is not found.
        ExportUtils.deleteRecursively(new File(data, "effects/leaves"));
        // Lists from the kept list, so leaves appears although the server no longer has it.
        SelectEffectActivity activity = open(intent);
        assertEquals(1, activity.effectRecycler.getAdapter().getItemCount());
        assertEquals("leaves", ((EffectItem) activity.effects.get(0)).fileName);
        ((EffectDownloadHolder) activity.effectRecycler.findViewHolderForAdapterPosition(0)).dDownloadEffect.performClick();
        for (int t = 0; t < 100 && !activity.isFinishing(); t++) {
            Host.idle(100);
        }
        assertEquals("Effect Download Fail. Please Try Again", ShadowToast.getTextOfLatestToast());
        assertEquals(100, shadowOf(activity).getResultCode());
        // A failed download leaves no leaves folder on the device.
        assertFalse(new File(ExportUtils.overlayEffectFolder, "leaves").exists());
    }

    @Test
    public void withTheServerStoppedNoEffectShows() throws Exception {
        // Stopped before the screen opens, so its fetch fails.
        server.stop();
        // As MultiImageClickListener 5 sends it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectEffectActivity.class);
        intent.putExtra("mIntentData", new ImageStore());
        SelectEffectActivity activity = open(intent);
        // Waits up to about 5 s for the failed fetch to show the empty-list text.
        for (int t = 0; t < 50 && activity.noEffectText.getVisibility() != View.VISIBLE; t++) {
            Host.idle(100);
        }
        assertEquals(View.VISIBLE, activity.noEffectText.getVisibility());
        // Host.texts skips invisible views, so this checks that the text is really shown in the
        // window.
        assertTrue(Host.texts(activity.getWindow().getDecorView()).contains(activity.noEffectText.getText().toString()));
    }
}
