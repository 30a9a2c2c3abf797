/*
 * Drives the saved-videos screen through Robolectric, with Host seeding videos in
 * ExportUtils.videoDir, starting screens and letting queued work run. The first test writes two
 * videos whose last-modified times are a minute apart and enters the screen from the start
 * screen's button after granting permissions. It then checks the row order, opens the top row on
 * the share screen, and deletes both rows with Yes until the empty text replaces the list. The
 * second test builds the screen directly in three settings: an empty folder, a plain file at the
 * folder's path, and one video whose delete is answered No.
 */
package com.syrevio.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.Activity.MyCreationActivity;
import com.syrevio.videomaker.Activity.ShareVideoActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.adapter.VideoHolder;
import app.ads.util.ExportUtils;

/** The "My creation" job: the saved videos are listed newest first, one opens on the share screen, deletes empty the list. */
@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

    /**
     * Casts to VideoHolder because the assertions read that holder's name, thumbnail and delete
     * views; a row bound with another holder type fails here with ClassCastException.
     */
    private static VideoHolder row(RecyclerView list, int position) {
        return (VideoHolder) Host.holder(list, position);
    }

    /** Taps a row's delete icon and answers the confirmation with Yes. */
    private static void delete(RecyclerView list, int position) {
        row(list, position).itemView.findViewById(R.id.dDeleteVideo).performClick();
        // Clicking the icon only opens the confirmation dialog, so the short idle lets it show
        // before getLatestAlertDialog reads it.
        Host.idle(100);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The longer wait after Yes lets the deletion and the list refresh finish before callers
        // check files and row counts.
        Host.idle(300);
    }

    @Before
    public void setUp() throws Exception {
        // Runs before each test so every test starts from the media store state that
        // Host.mediaStore sets up.
        Host.mediaStore();
    }

    @Test
    public void listsOpensAndDeletesTheSavedVideos() throws Exception {
        File folder = ExportUtils.videoDir;
        // Emptying the folder first makes the row counts exact: only the two videos made here can
        // be listed, so the 2, 1 and 0 checks hold whatever earlier runs left.
        ExportUtils.deleteRecursively(folder);
        File older = Host.makeVideo(new File(folder, "Video_older.mp4"), 1);
        File newer = Host.makeVideo(new File(folder, "Video_newer.mp4"), 1);
        // The one-minute gap decides the order: newer is stamped now and older 60000 ms earlier,
        // so newest-first listing puts Video_newer.mp4 in row 0.
        older.setLastModified(System.currentTimeMillis() - 60000);
        newer.setLastModified(System.currentTimeMillis());

        Activity start = Host.start();
        start.findViewById(R.id.dMyCreation).performClick();
        // The button asks for permissions before it leaves; answering true lets Host.next find the
        // started screen within 5000 ms.
        Host.answerPermissions(start, true);
        Activity next = Host.next(start, 5000);
        // String.valueOf in the message names the screen actually reached, or null if none
        // started.
        assertTrue(String.valueOf(next), next instanceof MyCreationActivity);
        MyCreationActivity creation = (MyCreationActivity) next;
        // The idle gives the list time to load before Host.show and the row lookups below.
        Host.idle(500);
        Host.show(creation);

        RecyclerView list = creation.creationRecycler;
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, creation.noVideoText.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Video_newer.mp4", row(list, 0).dVideoName.getText().toString());
        assertEquals("Video_older.mp4", row(list, 1).dVideoName.getText().toString());

        // The first row's thumbnail opens that video on the share screen.
        row(list, 0).dImageThum.performClick();
        Activity share = Host.next(creation, 3000);
        assertTrue(String.valueOf(share), share instanceof ShareVideoActivity);
        // The share screen must carry the absolute path of the tapped row's file, which is
        // newer's.
        assertEquals(newer.getAbsolutePath(), ((ShareVideoActivity) share).videoPath);

        // Deleting the first row after Yes leaves one row and one file.
        delete(list, 0);
        assertFalse(newer.exists());
        assertTrue(older.exists());
        // A count of one file also proves the delete left nothing else behind in the folder.
        assertEquals(1, folder.listFiles().length);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Video_older.mp4", row(list, 0).dVideoName.getText().toString());

        // Deleting the last one shows "no video".
        delete(list, 0);
        assertFalse(older.exists());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, creation.noVideoText.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // Beyond the visibility flag, the empty message must appear among the texts Host.texts
        // collects from the window's decor view.
        assertTrue(Host.texts(creation.getWindow().getDecorView()).contains(creation.noVideoText.getText().toString()));
    }

    @Test
    public void withoutVideosNoVideoShowsAndNoKeepsAVideo() throws Exception {
        File folder = ExportUtils.videoDir;
        ExportUtils.deleteRecursively(folder);
        // mkdirs after the delete leaves an existing but empty folder, a different case from the
        // plain file tested next.
        folder.mkdirs();
        // setup() runs create, start and resume, so the screen has already chosen between list and
        // empty text.
        MyCreationActivity creation = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(View.VISIBLE, creation.noVideoText.getVisibility());
        assertEquals(View.GONE, creation.creationRecycler.getVisibility());
        creation.findViewById(R.id.ll_dBack).performClick();
        // The back control must finish the screen.
        assertTrue(creation.isFinishing());

        // A creation folder that can't be listed (here a plain file) shows "no video" too.
        ExportUtils.deleteRecursively(folder);
        // createNewFile returns true only when nothing was at the path, which also proves
        // deleteRecursively removed the folder.
        assertTrue(folder.createNewFile());
        creation = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(View.VISIBLE, creation.noVideoText.getVisibility());
        // Both steps must succeed to put a real folder back for the last case.
        assertTrue(folder.delete() && folder.mkdirs());

        // Answering No to the delete question keeps the video and its row.
        File video = Host.makeVideo(new File(folder, "Video_kept.mp4"), 1);
        creation = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        Host.idle(300);
        row(creation.creationRecycler, 0).itemView.findViewById(R.id.dDeleteVideo).performClick();
        Host.idle(100);
        // The negative button is No; it must leave both the file and its row.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.idle(100);
        assertTrue(video.exists());
        assertEquals(1, creation.creationRecycler.getAdapter().getItemCount());
    }
}
