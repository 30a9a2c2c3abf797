package com.syrevio.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.syrevio.videomaker.Activity.MultiImageEditVideoActivity;
import com.syrevio.videomaker.Activity.SelectMusicActivity;
import com.syrevio.videomaker.Activity.ShareVideoActivity;
import com.syrevio.videomaker.model.ImageStore;
import com.syrevio.videomaker.model.SongInfo;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.util.DataSource;

import app.ads.util.ExportUtils;
import app.ui.MusicViewHolder;

/** The music job: on the multi-photo editor, pick the second song, start its range at 2 s, use it, export. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    /** Which of the song's tones (300, 1000, 2000 Hz) half a second of a sound file holds, from its zero crossings. */
    static int tone(File file, double from) throws Exception {
        // The cut-offs at 650 and 1500 Hz fall between the three tones.
        double hz = hz(file, from);
        return hz < 650 ? 300 : hz < 1500 ? 1000 : 2000;
    }

    /** The pitch of half a second of a sound file, from its zero crossings. */
    static double hz(File file, double from) throws Exception {
        // Decodes half a second from `from` to mono 16-bit little-endian PCM at 44100 Hz on
        // stdout. ffmpeg must be on the PATH.
        Process process = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", String.valueOf(from), "-t", "0.5",
                "-i", file.getAbsolutePath(), "-ac", "1", "-ar", "44100", "-f", "s16le", "-").start();
        // Stdout is read fully before waitFor, so a full pipe cannot stall the process.
        byte[] pcm = process.getInputStream().readAllBytes();
        process.waitFor();
        ByteBuffer samples = ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN);
        int crossings = 0;
        short last = 0;
        // Steps two bytes per sample; a trailing odd byte is skipped.
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            short s = samples.getShort(i);
            if ((last < 0) != (s < 0)) {
                crossings++;
            }
            last = s;
        }
        // A sine crosses zero twice per cycle: 0.5 s of 1000 Hz gives about 1000 crossings, and
        // 1000 / 2 / 0.5 gives 1000 Hz.
        return crossings / 2 / ((pcm.length / 2) / 44100.0);
    }

    /** A finger drag on the range bar from one x to another. */
    static void drag(View bar, float fromX, float toX) {
        // Drags along the bar's vertical middle.
        Host.drag(bar, fromX, bar.getHeight() / 2f, toX, bar.getHeight() / 2f);
    }

    @Test
    public void secondSongFromTwoSecondsBecomesTheVideosMusic() throws Exception {
        MultiImageEditVideoActivity editor = ExportTest.editor();
        // Waits up to 600 × 500 ms for the editor's processing layout to go away.
        for (int t = 0; t < 600 && editor.processLayout.getVisibility() != View.GONE; t++) {
            Host.idle(500);
        }
        // A folder name with a space: the cut's command keeps the song's path whole.
        File music = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "My Songs");
        // The older song, listed second (newest first): 300 Hz for 2 s, 1000 Hz for 1 s, then 2000 Hz.
        File second = Host.ffmpeg(new File(music, "older.mp3"), "-f", "lavfi", "-i", "sine=frequency=300:duration=2", "-f", "lavfi",
                "-i", "sine=frequency=1000:duration=1", "-f", "lavfi", "-i", "sine=frequency=2000:duration=27",
                "-filter_complex", "[0][1][2]concat=n=3:v=0:a=1");
        File first = Host.makeSong(new File(music, "newer.mp3"), 20, 440);
        Host.addSong(second);
        Host.addSong(first);
        // Removed first, so the exists check later proves that this pick wrote the file.
        ExportUtils.tempMusicFile.delete();

        editor.findViewById(R.id.dMusic).performClick();
        Activity next = Host.next(editor, 5000);
        assertTrue(String.valueOf(next), next instanceof SelectMusicActivity);
        SelectMusicActivity picker = (SelectMusicActivity) next;
        Intent request = picker.getIntent();
        int seconds = ((ImageStore) request.getSerializableExtra("mIntentData")).editorType;
        // The video's length in whole seconds, rounded up: 25 frames at 10 fps gives 3.
        assertEquals((editor.frameList.size() + editor.framesPerSecond - 1) / editor.framesPerSecond, seconds);
        assertEquals(2, picker.songRecycler.getAdapter().getItemCount());

        // Play the second row.
        MusicViewHolder row = (MusicViewHolder) picker.songRecycler.findViewHolderForAdapterPosition(1);
        String path = ((SongInfo) picker.songList.get(1)).path;
        row.mainLayout.performClick();
        Host.idle(200);
        assertEquals(1, SelectMusicActivity.playingPosition);
        MediaPlayer player = SelectMusicActivity.mediaPlayer;
        assertTrue(player.isPlaying());
        assertEquals(second.getAbsolutePath(), path);
        assertEquals(DataSource.toDataSource(path), shadowOf(player).getDataSource());
        long songMs = Host.durationMs(new File(path));

        // Drag the start thumb to 2 s.
        CrystalRangeSeekbar bar = picker.rangeSeekbar;
        // Before any drag, the range ends at the song's length in seconds.
        assertEquals(songMs / 1000, bar.getSelectedMaxValue().longValue());
        // The track runs from one 12 dp thumb radius inside each padding. A value v sits at left +
        // v/max·width, so with max 30 and width 900, 2 s is at left + 60.
        float density = picker.getResources().getDisplayMetrics().density, radius = 12f * density;
        float left = bar.getPaddingLeft() + radius, width = bar.getWidth() - bar.getPaddingRight() - radius - left;
        assertTrue(width > 0);
        drag(bar, left, left + 2f / bar.getSelectedMaxValue().floatValue() * width);
        assertEquals(2, bar.getSelectedMinValue().intValue());
        assertEquals("00:02", picker.startTimeText.getText().toString());
        // The preview jumped to 2 s and plays on from there.
        int position = player.getCurrentPosition();
        // The upper bound allows for play during the idles since the seek.
        assertTrue(String.valueOf(position), position >= 2000 && position < 2600);

        // Use it: the music file is the video's length and starts 2 s into the song.
        row = (MusicViewHolder) picker.songRecycler.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, row.useSongCard.getVisibility());
        row.useSongCard.performClick();
        for (int t = 0; t < 300 && !picker.isFinishing(); t++) {
            Host.idle(100);
        }
        assertTrue(picker.isFinishing());
        // The picker answers with the custom code 100 on success.
        assertEquals(100, shadowOf(picker).getResultCode());
        File file = ExportUtils.tempMusicFile;
        assertTrue(file.exists());
        // Within one second of the video's length.
        assertEquals(seconds * 1000.0, Host.durationMs(file), 1000);
        // The song itself opens at 300 Hz. A cut that opens at 1000 Hz therefore starts 2 s in,
        // and 1.2 s into it is 3.2 s into the song, where 2000 Hz plays.
        assertEquals(300, tone(second, 0.1));
        assertEquals(1000, tone(file, 0.1));
        assertEquals(2000, tone(file, 1.2));

        // Back on the editor, the result reloads its player with the music file.
        shadowOf(editor).receiveResult(request, 100, shadowOf(picker).getResultIntent());
        Host.idle(300);
        assertEquals(DataSource.toDataSource(file.getAbsolutePath()), shadowOf(editor.mediaPlayer).getDataSource());

        // A later export carries that music.
        editor.findViewById(R.id.dSave).performClick();
        // Export may take up to 120 s.
        Activity share = Host.next(editor, 120000);
        assertTrue(String.valueOf(share), share instanceof ShareVideoActivity);
        File video = new File(((ShareVideoActivity) share).videoPath);
        assertEquals(1000, tone(video, 0.1));
        assertEquals(2000, tone(video, 1.2));
    }

    /**
     * The preview, with the picker started as the editor starts it: the play icon pauses and resumes the row that
     * plays, and the poller brings the song back to the range's start when it passes the range's end.
     */
    @Test
    public void previewPausesResumesAndLoopsInsideTheRange() throws Exception {
        Host.mediaStore();
        File song = Host.makeSong(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "s.mp3"), 8, 440);
        Host.addSong(song);
        ImageStore store = new ImageStore();
        // The picker reads editorType as the video's length in seconds.
        store.editorType = 4;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectMusicActivity.class);
        intent.putExtra("mIntentData", store);
        SelectMusicActivity picker = Robolectric.buildActivity(SelectMusicActivity.class, intent).setup().get();
        Host.idle(200);
        MusicViewHolder row = (MusicViewHolder) picker.songRecycler.findViewHolderForAdapterPosition(0);
        // The row's time label starts with the song's 8 s length.
        assertTrue(row.timeView.getText().toString(), row.timeView.getText().toString().startsWith("00:08 | "));
        row.mainLayout.performClick();
        Host.idle(200);
        MediaPlayer player = SelectMusicActivity.mediaPlayer;
        assertTrue(player.isPlaying());
        row = (MusicViewHolder) picker.songRecycler.findViewHolderForAdapterPosition(0);
        row.playIcon.performClick();
        assertTrue(!player.isPlaying());
        row.playIcon.performClick();
        assertTrue(player.isPlaying());

        // The range 1..3 s: past 3 s the poller seeks back to 1 s.
        CrystalRangeSeekbar bar = picker.rangeSeekbar;
        float radius = 12f * picker.getResources().getDisplayMetrics().density;
        float left = bar.getPaddingLeft() + radius, width = bar.getWidth() - bar.getPaddingRight() - radius - left;
        // On an 8 s song, 3/8 of the track is 3 s and 1/8 is 1 s.
        drag(bar, left + width, left + 3f / 8f * width);
        drag(bar, left, left + 1f / 8f * width);
        assertEquals(1, bar.getSelectedMinValue().intValue());
        assertEquals(3, bar.getSelectedMaxValue().intValue());
        assertEquals("00:03", picker.endTimeText.getText().toString());
        // Waits up to 4 s for play to pass 3 s, then 1.1 s more so the poller has seeked back.
        for (int t = 0; t < 40 && player.getCurrentPosition() < 3000; t++) {
            Host.idle(100);
        }
        Host.idle(1100);
        int position = player.getCurrentPosition();
        assertTrue(String.valueOf(position), position >= 1000 && position < 3000);
        assertTrue(player.isPlaying());
    }
}
