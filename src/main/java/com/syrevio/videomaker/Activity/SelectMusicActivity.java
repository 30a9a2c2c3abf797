/*
 * Builds a song list from the device audio store, previews a tapped song with a range bar in whole
 * seconds, and on use writes the chosen part to ExportUtils.tempMusicFile before closing with
 * result 100. The player, its row and the adapter are public static, so they can be reached
 * without the activity instance. Both controlPlayback and useSong call stopPlayer before anything
 * else. stopPlayer detaches the range listener and cancels the poller before the old player is
 * released. The same cleanup runs again in onDestroy.
 */
package com.syrevio.videomaker.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.ReturnCode;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.syrevio.videomaker.R;
import com.syrevio.videomaker.model.ImageStore;
import com.syrevio.videomaker.model.SongInfo;

import com.google.android.gms.ads.AdView;

import app.ads.util.AdConfig;
import app.ads.util.ExportUtils;
import app.compat.ClickDispatcher;
import app.ui.AdLoaderTask;
import app.ui.MusicPreparedListener;
import app.ui.SongAndColorAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import media.codec.ItemSelectListener;

/**
 * Music picker: lists the device songs, plays the tapped one with a trim range, and "use" writes
 * the song to ExportUtils.tempMusicFile and returns result 100 to the editor.
 */
public class SelectMusicActivity extends AppCompatActivity {
    // The row whose song is loaded in mediaPlayer (-1: none).
    public static int playingPosition = -1;
    public static MediaPlayer mediaPlayer;
    public static SongAndColorAdapter songAdapter;

    /**
     * Holds SongInfo rows. loadSongs fills it before the adapter is built, and the adapter
     * receives this same list object.
     */
    public ArrayList songList = new ArrayList();
    public ImageStore imageStore;
    public RecyclerView songRecycler;
    public TextView noSongText;
    public CrystalRangeSeekbar rangeSeekbar;
    public TextView startTimeText, endTimeText;
    // The player poller posted once the song is prepared.
    public Runnable pollRunnable;
    public Handler pollHandler;
    public Dialog loadingDialog;
    public AdView adView;
    public FrameLayout adContainer, bannerLayout, customAdLayout, customAdView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_music);
        this.imageStore = (ImageStore) getIntent().getSerializableExtra("mIntentData");
        if (this.imageStore == null) {
            this.imageStore = new ImageStore();
        }
        findViewById(R.id.ll_dBack).setOnClickListener(new ClickDispatcher(10, this));

        this.rangeSeekbar = findViewById(R.id.dRangeSeekbar);
        this.startTimeText = findViewById(R.id.dStartTime);
        this.endTimeText = findViewById(R.id.dEndTime);
        this.noSongText = findViewById(R.id.dNoSong);
        this.songRecycler = findViewById(R.id.dSongRecycle);
        this.songRecycler.setLayoutManager(new LinearLayoutManager(this));

        // The statics outlive each activity instance, so every launch starts with no loaded row
        // and no player.
        playingPosition = -1;
        mediaPlayer = null;
        // Songs must be loaded before the adapter is created and before the empty check below
        // reads the size.
        loadSongs();
        songAdapter = new SongAndColorAdapter(this, this.songList);
        this.songRecycler.setAdapter(songAdapter);
        this.noSongText.setVisibility(this.songList.size() > 0 ? View.GONE : View.VISIBLE);

        this.bannerLayout = findViewById(R.id.dAdBanner);
        this.customAdLayout = findViewById(R.id.dAdCustom);
        this.customAdView = findViewById(R.id.main_bannerAdLayout);
        // With the default provider, the banner task is posted to its container and the method
        // returns. Any other provider hides the banner and its label and shows the custom ad view.
        if (SplashActivity.adProvider.equals(SplashActivity.defaultAdProvider)) {
            this.bannerLayout.setVisibility(View.VISIBLE);
            this.customAdLayout.setVisibility(View.GONE);
            this.adContainer = findViewById(R.id.ad_view_container);
            this.adContainer.post(new AdLoaderTask(0, this));
            return;
        }
        this.bannerLayout.setVisibility(View.GONE);
        findViewById(R.id.txt_ad).setVisibility(View.GONE);
        this.customAdLayout.setVisibility(View.VISIBLE);
        AdConfig.showCustomAd(this, this.customAdView);
    }

    // Songs of the device (MediaStore audio), newest first.
    public final void loadSongs() {
        this.songList.clear();
        // Only the _data column (the file path) is requested, newest first by date_added. A null
        // cursor leaves the list empty, so the no-song text shows.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, "date_added DESC");
        if (cursor == null) {
            return;
        }
        int column = cursor.getColumnIndexOrThrow("_data");
        while (cursor.moveToNext()) {
            String path = cursor.getString(column);
            // Rows with no path, or whose file no longer exists, are skipped, so every SongInfo
            // points to an existing file.
            if (path != null && new File(path).exists()) {
                this.songList.add(new SongInfo(path));
            }
        }
        cursor.close();
    }

    /**
     * mode 0: load and play the song at path (stops the one before); mode 1: pause or resume the
     * loaded song.
     */
    public final void controlPlayback(int mode, String path) {
        // Mode 1 with no player loaded falls through and loads path the same way mode 0 does.
        if (mode == 1 && mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();
            }
            return;
        }
        // The old player, its range listener and its poller go first, so at most one player
        // exists.
        stopPlayer();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(new MusicPreparedListener(this, 0L));
            // prepare is synchronous, so the duration read next is already valid.
            mediaPlayer.prepare();
            int seconds = mediaPlayer.getDuration() / 1000;
            this.rangeSeekbar.setMinValue(0f);
            // The bar is in whole seconds: a 185400 ms song gives 185. A song under one second
            // still gets a max of 1, so the range is never zero-wide.
            this.rangeSeekbar.setMaxValue((float) Math.max(seconds, 1));
            this.startTimeText.setText(formatTime(0));
            // The end label uses the full milliseconds; 185400 shows as 03:05.
            this.endTimeText.setText(formatTime(mediaPlayer.getDuration()));
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopPlayer() {
        // The range listener holds the old player; it must not seek it once released.
        this.rangeSeekbar.setOnRangeSeekbarChangeListener(null);
        // Both must be non-null, because no poller exists before the first prepare.
        if (this.pollHandler != null && this.pollRunnable != null) {
            this.pollHandler.removeCallbacks(this.pollRunnable);
        }
        if (mediaPlayer != null) {
            try {
                // stop can throw in some player states. It is caught so that release below still
                // runs.
                mediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            // Cleared so that mode 1 and onPause see no player rather than a released one.
            mediaPlayer = null;
        }
    }

    /**
     * "Use this song": stops the preview and writes the picked part of the song (the range bar, in
     * seconds, at most the video's length) to the music file of the export on a worker thread; onFinished then returns to the
     * editor. If FFmpeg cannot cut it, the whole song is copied.
     */
    public final void useSong(int position) {
        // Out-of-range positions, such as -1 for no selection, return without stopping the
        // preview.
        if (position < 0 || position >= this.songList.size()) {
            return;
        }
        final String path = ((SongInfo) this.songList.get(position)).path;
        // The bar is in seconds, as controlPlayback sets it. Example: a 10..60 range with
        // editorType 30 gives end = min(60, 40) = 40, so 30 s are cut. With editorType 0 the end
        // stays 60.
        final float start = this.rangeSeekbar.getSelectedMinValue().floatValue();
        // The editor's video is imageStore.editorType seconds long: the music is cut to that length.
        final float end = this.imageStore.editorType > 0 ? Math.min(this.rangeSeekbar.getSelectedMaxValue().floatValue(), start + this.imageStore.editorType)
                : this.rangeSeekbar.getSelectedMaxValue().floatValue();
        // The preview stops before the dialog opens and before encoding starts.
        stopPlayer();
        this.loadingDialog = ExportUtils.createLoadingDialog(this);
        // Built on the UI thread and called from the worker once the file step ends.
        final ItemSelectListener finished = new ItemSelectListener(29, this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File out = ExportUtils.tempMusicFile;
                // Creates the parent folder, since both FFmpeg and FileOutputStream need it to
                // exist.
                out.getParentFile().mkdirs();
                // The old file is deleted so that the length check below measures only this run's
                // output.
                if (out.exists()) {
                    out.delete();
                }
                boolean cut = false;
                // An empty or inverted range skips FFmpeg and goes straight to the copy.
                if (end > start) {
                    // -ss before -i seeks in the input and -t is the length, 30.0 in the example
                    // above. -vn drops any cover-art video stream, libmp3lame encodes MP3, and -y
                    // lets FFmpeg overwrite.
                    String cmd = "-y -ss " + start + " -i \"" + path + "\" -t " + (end - start) + " -vn -acodec libmp3lame \"" + out.getAbsolutePath() + "\"";
                    // The cut counts only with both a success code and a non-empty output file.
                    cut = ReturnCode.isSuccess(FFmpegKit.execute(cmd).getReturnCode()) && out.length() > 0;
                }
                if (!cut) {
                    // Fallback: the whole source file is copied in 8 KB chunks, ignoring the
                    // range. A copy failure is only logged.
                    try (InputStream in = new FileInputStream(path); OutputStream os = new FileOutputStream(out)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            os.write(buffer, 0, n);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached on every path, including after a failed copy.
                finished.onFinished();
            }
        }).start();
    }

    /**
     * The music file is written (UI thread): result 100 makes the editor reload its music.
     */
    public final void onMusicReady() {
        ExportUtils.dismissDialog(this.loadingDialog);
        // The empty Intent carries no data; only the result code 100 and the file written above
        // are produced here.
        setResult(100, new Intent());
        finish();
    }

    // Milliseconds as "mm:ss".
    public static String formatTime(int millis) {
        // Integer division drops the fraction: 75500 ms gives 75 s, shown as 01:15.
        int seconds = millis / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only pauses; the player stays loaded so that mode 1 can resume it.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the player and cancels the poller, since the static player outlives the
        // activity.
        stopPlayer();
        if (this.adView != null) {
            this.adView.destroy();
        }
    }
}
