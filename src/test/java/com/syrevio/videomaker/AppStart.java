/*
 * Robolectric test that drives the app from the splash activity through the screens a user sees,
 * with a local server running and gallery photos, videos, songs and saved creations seeded from
 * folders named by system properties. start seeds the media store and DCIM, launches the splash,
 * passes the optional skip screen, then either opens My creation or taps Start, grants permissions
 * and branches on the job property into one helper. Each helper taps views, waits by idling, hands
 * child results back with receiveResult, and prints what it saw; the server is stopped in finally
 * whatever job ran.
 */
package com.syrevio.videomaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.Activity.ArrangeImageActivity;
import com.syrevio.videomaker.Activity.ImageEditActivity;
import com.syrevio.videomaker.Activity.MultiImageEditVideoActivity;
import com.syrevio.videomaker.Activity.SelectEffectActivity;
import com.syrevio.videomaker.Activity.ShareVideoActivity;
import com.syrevio.videomaker.Activity.SingleImageEditVideoActivity;
import com.syrevio.videomaker.Activity.SkipActivity;
import com.syrevio.videomaker.Activity.SplashActivity;
import com.syrevio.videomaker.Activity.TextEditActivity;
import com.syrevio.videomaker.Activity.VideoEditActivity;
import com.syrevio.videomaker.ImageCrop.CropImageActivity;
import com.syrevio.videomaker.Util.MyApplication;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.adapter.EffectDownloadHolder;
import app.adapter.OverlayEffectHolder;
import app.adapter.VideoHolder;
import app.ads.util.ExportUtils;
import app.ui.MusicViewHolder;
import standin.StandInServer;

/**
 * Starts the app the way Android does (README): the launcher activity with the stand-in server running, then taps
 * Start and grants the permissions, printing each screen it reaches and writing a PNG of it under target/screens;
 * with input given, it goes on through one job as a user does it.
 * Input: -Dserver.data=FOLDER (default stubs/server-data), -Dphotos=FOLDER (photos in the gallery), -Dvideos=FOLDER
 * (videos in the gallery), -Dsongs=FOLDER (songs), -Dcreations=FOLDER (videos already saved in DCIM/My_creation,
 * in name order), -Dtext=WORD, -Djob=NAME (see the README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SlideshowTest.Camera3D.class)
public class AppStart {
    /**
     * Reads the folder named by a system property; an unset property resolves to "none", which
     * normally does not exist, so listFiles gives null and the list is empty.
     */
    private static List<File> files(String property) {
        File[] files = new File(System.getProperty(property, "none")).listFiles();
        List<File> list = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        // A null comparator sorts by File's natural order, the path name, so seeding order is
        // repeatable.
        list.sort(null);
        return list;
    }

    /** Save on an editor: the share screen opens on the MP4; its length and streams, and a frame of it as a PNG. */
    private static ShareVideoActivity save(Activity editor) throws Exception {
        editor.findViewById(R.id.dSave).performClick();
        // Gets the largest wait value in this class, since the share screen appears only after the
        // video is written.
        ShareVideoActivity share = (ShareVideoActivity) Host.next(editor, 300000);
        Host.show(share);
        File video = new File(share.videoPath);
        System.out.println("video: " + video + ", " + Host.durationMs(video) + " ms, streams "
                + Host.probe(video, "-show_entries", "stream=codec_name", "-of", "csv=p=0").replace('\n', ' '));
        // Putting -ss before -i seeks the input, so the PNG is the frame about one second into the
        // saved video.
        Host.ffmpeg(new File(Host.SCREENS, "video-frame.png"), "-ss", "1", "-i", video.getAbsolutePath(), "-frames:v", "1");
        return share;
    }

    /** Taps the "snow" effect in an editor's effect list (entries are effect folders). */
    private static void snow(Activity editor, RecyclerView effects, List<?> folders) {
        editor.findViewById(R.id.dEffect).performClick();
        Host.idle(200);
        // Keeps the last index whose entry ends with "/snow"; e.g. [.../rain, .../snow] gives 1.
        // If nothing matches, -1 reaches Host.holder.
        int position = -1;
        for (int i = 0; i < folders.size(); i++) {
            position = String.valueOf(folders.get(i)).endsWith("/snow") ? i : position;
        }
        ((OverlayEffectHolder) Host.holder(effects, position)).dEffectThumb.performClick();
        Host.idle(300);
    }

    /** Decorate: snow, the first frame, the first sticker, a styled text; Save; share to any app. */
    private static void decorate(MultiImageEditVideoActivity editor) throws Exception {
        snow(editor, editor.effectRecycler, editor.folderPaths);
        System.out.println("effect: " + MultiImageEditVideoActivity.currentFramesPath);
        editor.findViewById(R.id.dFrame).performClick();
        Host.tapRow(editor.frameRecycler, 1);
        editor.findViewById(R.id.dSticker).performClick();
        Host.tapRow(editor.stickerRecycler, 0);
        List<?> stickers = MultiImageEditVideoActivity.stickerView.stickerHandler.stickers;
        System.out.println("frame shown: " + (editor.frameImage.getDrawable() != null) + ", stickers: " + stickers.size());
        editor.findViewById(R.id.dText).performClick();
        TextEditActivity text = (TextEditActivity) Host.next(editor, 3000);
        // Saving with the text still empty is tried first; the printed toast and isFinishing show
        // whether empty text is refused.
        text.findViewById(R.id.dSave).performClick();
        System.out.println("empty text: " + ShadowToast.getTextOfLatestToast() + ", still open: " + !text.isFinishing());
        text.editText.setText(System.getProperty("text", "Holiday"));
        text.findViewById(R.id.dFont).performClick();
        Host.tapRow(text.fontStyleRecycler, 1);
        text.findViewById(R.id.dColor).performClick();
        Host.tapRow(text.textColorRecycler, 2);
        text.findViewById(R.id.dBackground).performClick();
        Host.tapRow(text.backgroundRecycler, 1);
        Host.show(text);
        // The text colour is read before saving so the resulting sticker bitmap can be scanned for
        // exactly that colour.
        int color = text.editText.getCurrentTextColor();
        text.findViewById(R.id.dSave).performClick();
        Host.idle(200);
        // The text becomes the last sticker added; only exact colour matches are counted, so
        // blended edge pixels are left out.
        Bitmap bitmap = ((BitmapDrawable) ((app.sticker.StickerDrawable) stickers.get(stickers.size() - 1)).drawable).getBitmap();
        int pixels = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                pixels += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        System.out.println("text sticker: stickers " + stickers.size() + ", " + pixels + " pixels of colour " + Integer.toHexString(color));
        Host.show(editor);
        // (n + 8) / 9 is n / 9 rounded up, the seconds expected at nine frames a second; e.g. 40
        // frames gives 48 / 9 = 5 s.
        System.out.println("frames " + editor.frameList.size() + " -> " + ((editor.frameList.size() + 8) / 9) + " s expected");
        ShareVideoActivity share = save(editor);
        share.findViewById(R.id.dShare).performClick();
        // The share tap's intent is taken from the application's started-activity queue, so its
        // action, type and stream extra can be printed.
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("any app: " + send.getAction() + " " + send.getType() + " " + send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Edit: the first photo of the arrange screen in the image editor: contrast, crop, a sticker, done. */
    private static void edit(ArrangeImageActivity arrange) throws Exception {
        ((app.adapter.DetailImageHolder) Host.holder(arrange.arrangeRecycler, 0)).dEditImage.performClick();
        // The arrange screen is paused while the editor is in front and resumed after Done, so
        // whatever it does on resume runs as on a device.
        Host.controller(arrange).pause();
        ImageEditActivity editor = (ImageEditActivity) Host.next(arrange, 5000);
        // Waits at most 100 idles of 100 for the filter strip's adapter, which is set only after
        // the photo has loaded.
        for (int t = 0; t < 100 && editor.filterRecycler.getAdapter() == null; t++) {
            Host.idle(100);
        }
        System.out.println("filter strip: " + editor.filterRecycler.getAdapter().getItemCount());
        Bitmap original = editor.editBitmap;
        editor.adjustmentTab.performClick();
        editor.contrastSeekBar.setProgress(editor.contrastSeekBar.getMax());
        // sameAs compares pixels, so true means the maximum contrast reached the preview and not
        // just the seek bar.
        System.out.println("contrast: preview differs from the photo: " + !((BitmapDrawable) editor.editImage.getDrawable()).getBitmap().sameAs(original));
        Host.show(editor);
        editor.cropTab.performClick();
        CropImageActivity crop = (CropImageActivity) Host.next(editor, 5000);
        View view = crop.cropImageView;
        int w = original.getWidth(), h = original.getHeight();
        // Maps image fractions to view coordinates for a fit-centre placement; e.g. a 1000x500
        // photo in a 500x500 view gives scale 0.5, left 0 and top 125.
        float scale = Math.min(view.getWidth() / (float) w, view.getHeight() / (float) h);
        float left = (view.getWidth() - w * scale) / 2f, top = (view.getHeight() - h * scale) / 2f;
        // The window starts 10% in from each side; the user pulls two corners to (25%, 25%) and (75%, 85%).
        Host.drag(view, left + 0.1f * w * scale, top + 0.1f * h * scale, left + 0.25f * w * scale, top + 0.25f * h * scale);
        Host.drag(view, left + 0.9f * w * scale, top + 0.9f * h * scale, left + 0.75f * w * scale, top + 0.85f * h * scale);
        Host.show(crop);
        crop.findViewById(R.id.dCropDone).performClick();
        // The crop result is delivered to the editor by hand, matched on the intent that started
        // the crop screen.
        shadowOf(editor).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Host.idle(100);
        // The crop result is read from pendingItems slot 0; the identity check tells whether the
        // editor's photo was replaced.
        Bitmap cropped = (Bitmap) MyApplication.pendingItems.get(0);
        System.out.println("crop: result " + shadowOf(crop).getResultCode() + ", shared photo " + cropped.getWidth() + "x" + cropped.getHeight()
                + ", replaced: " + (cropped != original));
        editor.stickerTab.performClick();
        Host.idle(200);
        Host.tapRow(editor.stickerRecycler, 0);
        System.out.println("stickers: " + ImageEditActivity.stickerView.stickerHandler.stickers.size());
        Host.show(editor);
        editor.doneView.performClick();
        // Slot 0 read again after Done holds the edited photo, whose centre pixel is printed next
        // to the arrange row's.
        Bitmap edited = (Bitmap) MyApplication.pendingItems.get(0);
        Host.controller(arrange).resume();
        Host.idle(1000);
        Host.show(arrange);
        Bitmap row = ((BitmapDrawable) ((app.adapter.DetailImageHolder) Host.holder(arrange.arrangeRecycler, 0))
                .dImageIcon.getDrawable()).getBitmap();
        System.out.println("done: editor closed " + editor.isFinishing() + ", row " + row.getWidth() + "x" + row.getHeight()
                + " centre " + Integer.toHexString(row.getPixel(row.getWidth() / 2, row.getHeight() / 2)) + ", edited photo centre "
                + Integer.toHexString(edited.getPixel(edited.getWidth() / 2, edited.getHeight() / 2)));
    }

    private static SelectEffectActivity effects(MultiImageEditVideoActivity editor) throws Exception {
        editor.findViewById(R.id.dMoreEffectImage).performClick();
        // The effects screen is built here from the intent the editor started for result, rather
        // than waiting for it with Host.next.
        SelectEffectActivity screen = Robolectric.buildActivity(SelectEffectActivity.class,
                shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
        // Waits while the progress bar shows; both the list's success and error listeners hide it,
        // so the loop ends either way.
        for (int t = 0; t < 100 && screen.progressBar.getVisibility() == View.VISIBLE; t++) {
            Host.idle(100);
        }
        Host.idle(500);
        Host.show(screen);
        List<String> offered = new ArrayList<>();
        // screen.effects holds only the server's effects whose file is not yet in
        // overlayEffectFolder, so this prints what can still be downloaded.
        for (Object effect : screen.effects) {
            offered.add(((com.syrevio.videomaker.model.EffectItem) effect).fileName);
        }
        System.out.println("offered: " + offered);
        return screen;
    }

    /** Effects: the server's effects not on the device; the first downloaded; listed again; the server stopped. */
    private static void download(MultiImageEditVideoActivity editor, StandInServer server) throws Exception {
        SelectEffectActivity screen = effects(editor);
        // The request intent is kept so that, once the screen finishes after the download, its
        // result can be handed to the editor.
        Intent request = screen.getIntent();
        ((EffectDownloadHolder) Host.holder(screen.effectRecycler, 0)).dDownloadEffect.performClick();
        for (int t = 0; t < 300 && !screen.isFinishing(); t++) {
            Host.idle(100);
        }
        System.out.println("downloaded: result " + shadowOf(screen).getResultCode() + ", effects folder "
                + Arrays.toString(ExportUtils.overlayEffectFolder.list()));
        shadowOf(editor).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Host.idle(300);
        System.out.println("editor's effects: " + editor.folderPaths);
        effects(editor).finish();
        // Stopping the server and clearing effectItems makes the second listing ask again and
        // fail, so the list error path is exercised and the second answer cannot come from the
        // first.
        server.stop();
        MyApplication.effectItems.clear();
        System.out.println("server stopped, the list asked again:");
        effects(editor);
    }

    /** Music: the second song (or the only one) played, its range started at 2 s, used; Save. */
    private static void music(MultiImageEditVideoActivity editor) throws Exception {
        editor.findViewById(R.id.dMusic).performClick();
        com.syrevio.videomaker.Activity.SelectMusicActivity picker = (com.syrevio.videomaker.Activity.SelectMusicActivity) Host.next(editor, 5000);
        // Index 1 when there are two or more songs, otherwise 0.
        int position = Math.min(1, picker.songRecycler.getAdapter().getItemCount() - 1);
        ((MusicViewHolder) Host.holder(picker.songRecycler, position)).mainLayout.performClick();
        Host.idle(200);
        View bar = picker.rangeSeekbar;
        // The thumb radius is taken as 12 dp; the usable track runs from left for width pixels,
        // and dragging by 2 / max of it moves the range start to 2 s, e.g. max 200 on a 1000 px
        // track gives 10 px.
        float radius = 12f * picker.getResources().getDisplayMetrics().density;
        float left = bar.getPaddingLeft() + radius, width = bar.getWidth() - bar.getPaddingRight() - radius - left;
        MusicTest.drag(bar, left, left + 2f / picker.rangeSeekbar.getSelectedMaxValue().floatValue() * width);
        Host.show(picker);
        File song = new File(((com.syrevio.videomaker.model.SongInfo) picker.songList.get(position)).path);
        System.out.println("playing " + song + " from "
                + picker.startTimeText.getText() + " at " + com.syrevio.videomaker.Activity.SelectMusicActivity.mediaPlayer.getCurrentPosition() + " ms");
        ((MusicViewHolder) Host.holder(picker.songRecycler, position)).useSongCard.performClick();
        for (int t = 0; t < 300 && !picker.isFinishing(); t++) {
            Host.idle(100);
        }
        shadowOf(editor).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Host.idle(300);
        // Rounds the frame count up to whole seconds, e.g. 50 frames at 9 per second gives 58 / 9
        // = 6; if the 2 s start took effect, the music's pitch at 0.1 s matches the song's at 2.1
        // s, not at 0.1 s.
        System.out.println("music file: " + ExportUtils.tempMusicFile + ", " + Host.durationMs(ExportUtils.tempMusicFile) + " ms, video "
                + ((editor.frameList.size() + editor.framesPerSecond - 1) / editor.framesPerSecond) + " s; pitch at 0.1 s " + MusicTest.hz(ExportUtils.tempMusicFile, 0.1)
                + " Hz, the song's at 0.1 s " + MusicTest.hz(song, 0.1) + " Hz and at 2.1 s " + MusicTest.hz(song, 2.1) + " Hz");
        File video = new File(save(editor).videoPath);
        System.out.println("the video's pitch at 0.1 s: " + MusicTest.hz(video, 0.1) + " Hz");
    }

    /** My creation: the saved videos listed; the custom ad's link; the first opened; all deleted. */
    private static void creations(Activity start) throws Exception {
        start.findViewById(R.id.dMyCreation).performClick();
        Host.answerPermissions(start, true);
        com.syrevio.videomaker.Activity.MyCreationActivity creation = (com.syrevio.videomaker.Activity.MyCreationActivity) Host.next(start, 5000);
        Host.idle(500);
        Host.show(creation);
        View ad = creation.findViewById(R.id.dAdCustom);
        // The custom ad is checked only when visible; its install tap should start an activity
        // whose action and data are printed.
        if (ad.getVisibility() == View.VISIBLE) {
            creation.findViewById(R.id.ll_diaInstall).performClick();
            Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            System.out.println("custom ad " + ((TextView) creation.findViewById(R.id.txt_diaTitle)).getText() + " -> " + view.getAction() + " " + view.getDataString());
        }
        RecyclerView list = creation.creationRecycler;
        // With no saved creations the job ends after the list is shown.
        if (list.getAdapter() == null || list.getAdapter().getItemCount() == 0) {
            return;
        }
        ((VideoHolder) Host.holder(list, 0)).dImageThum.performClick();
        ShareVideoActivity share = (ShareVideoActivity) Host.next(creation, 3000);
        Host.show(share);
        System.out.println("opened: " + share.videoPath);
        // Deletes the top row until none are left, confirming each time; the positive button's
        // click listener is set after the dialog is shown, so performClick runs the delete.
        while (list.getAdapter().getItemCount() > 0) {
            ((VideoHolder) Host.holder(list, 0)).itemView.findViewById(R.id.dDeleteVideo).performClick();
            Host.idle(100);
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Host.idle(300);
            Host.show(creation);
            System.out.println("after a delete: " + list.getAdapter().getItemCount() + " rows, files " + Arrays.toString(ExportUtils.videoDir.list()));
        }
    }

    /** Video: the video of -Dpick (else the first) from the gallery, snow, Pause/Play, the first sticker; Save. */
    private static void video(Activity home) throws Exception {
        home.findViewById(R.id.dVideoEdit).performClick();
        com.syrevio.videomaker.Activity.ActVideoGallary gallery = (com.syrevio.videomaker.Activity.ActVideoGallary) Host.next(home, 3000);
        // Waits at most 50 idles for the gallery's thumbnail adapter.
        for (int t = 0; t < 50 && gallery.thumbnailAdapter == null; t++) {
            Host.idle(100);
        }
        Host.show(gallery);
        List<?> items = ((com.syrevio.videomaker.model.ImageFolder) com.syrevio.videomaker.Activity.ActVideoGallary.videoFolders.get(0)).items;
        // Keeps the last video whose path ends with "/" plus the pick property; when it is unset
        // the suffix is "/null", so normally nothing matches and index 0 is used.
        int pick = 0;
        for (int i = 0; i < items.size(); i++) {
            pick = ((com.syrevio.videomaker.model.FrameItem) items.get(i)).path.endsWith("/" + System.getProperty("pick")) ? i : pick;
        }
        Host.holder(gallery.thumbnailRecycler, pick).itemView.findViewById(R.id.dImageIcon).performClick();
        VideoEditActivity editor = (VideoEditActivity) Host.next(gallery, 3000);
        System.out.println("editing " + editor.videoPath + ", " + Host.durationMs(new File(editor.videoPath)) + " ms");
        snow(editor, editor.effectRecycler, editor.effectAdapter.items);
        editor.findViewById(R.id.dPlayPauseRelative).performClick();
        editor.playPauseButton.performClick();
        VideoEditTest.pauseAfterLastFrameAndPlay(editor);
        System.out.println("Pause and Play, again right after the effect's last frame: playing " + editor.isPlaying
                + ", overlay frame " + editor.slideIndex + " of " + editor.imagePaths.size() + " next");
        editor.findViewById(R.id.dSticker).performClick();
        Host.tapRow(editor.stickerRecycler, 0);
        Host.show(editor);
        System.out.println("effect " + editor.folderPath + ", stickers " + VideoEditActivity.stickerView.stickerHandler.stickers.size());
        save(editor);
    }

    /** Single: Photo Video, the gallery answers with the first photo; done; snow; Save. */
    private static void single(Activity home) throws Exception {
        home.findViewById(R.id.dSinglePhoto).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        // The system picker is not run; the home screen receives RESULT_OK with the content URI of
        // image id 1 in MediaStore's external images.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)));
        ImageEditActivity editor = (ImageEditActivity) Host.next(home, 10000);
        for (int t = 0; t < 100 && editor.filterRecycler.getAdapter() == null; t++) {
            Host.idle(100);
        }
        Host.show(editor);
        editor.doneView.performClick();
        SingleImageEditVideoActivity single = (SingleImageEditVideoActivity) Host.next(editor, 5000);
        for (int t = 0; t < 100 && single.albumAdapter == null; t++) {
            Host.idle(100);
        }
        Host.idle(300);
        // The effect folders are reached through the album adapter's listener, the
        // ImageSelectListener whose owner is the LoadImagesTask; its images list is the folder
        // list.
        snow(single, single.effectRecycler, ((app.ui.LoadImagesTask) ((selection.ImageSelectListener) single.albumAdapter.listener).owner).images);
        Host.show(single);
        System.out.println("effect " + SingleImageEditVideoActivity.albumName + ", " + single.imagePaths.size() + " frames");
        save(single);
    }

    /** The skip screen, when the config asks for it; for the promotion job its retry runs with the network off. */
    private static Activity skip(SkipActivity skip, boolean offline) throws Exception {
        if (offline) {
            ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = manager.getActiveNetworkInfo();
            // The active network is swapped for a disconnected Wi-Fi entry so Retry sees no
            // connection; the saved entry is put back before Skip.
            shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
            skip.findViewById(R.id.dRetry).performClick();
            Host.show(skip);
            Host.idle(3200);
            Host.show(skip);
            shadowOf(manager).setActiveNetworkInfo(network);
        }
        skip.findViewById(R.id.dSkip).performClick();
        return Host.next(skip, 5000);
    }

    @Test
    public void start() throws Exception {
        String job = System.getProperty("job", "");
        StandInServer server = Host.startServer(new File(System.getProperty("server.data", "stubs/server-data")));
        try {
            Host.mediaStore();
            // External storage is pointed at DCIM's parent so the app's folders resolve inside the
            // test's storage.
            ShadowEnvironment.setExternalStorageDirectory(ExportUtils.dcimFolder.getParentFile().toPath());
            List<File> photos = files("photos");
            photos.forEach(Host::addPhoto);
            files("videos").forEach(Host::addVideo);
            files("songs").forEach(Host::addSong);
            ExportUtils.videoDir.mkdirs();
            // Creations get modification times a minute apart starting 59 minutes ago, in name
            // order, so age order equals name order; e.g. the first gets now minus 3540000 ms.
            long time = System.currentTimeMillis() - 3600000;
            for (File video : files("creations")) {
                File saved = new File(ExportUtils.videoDir, video.getName());
                Files.copy(video.toPath(), saved.toPath(), StandardCopyOption.REPLACE_EXISTING);
                saved.setLastModified(time += 60000);
            }
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Host.show(screen);
            screen = Host.next(screen, 10000);
            Host.show(screen);
            if (screen instanceof SkipActivity) {
                screen = skip((SkipActivity) screen, job.equals("promotion"));
                Host.show(screen);
            }
            System.out.println("promoted apps: " + SplashActivity.cachedItems.size() + ", ad network " + SplashActivity.adProvider
                    + ", splash ad asked: " + SplashActivity.configValue + ", ad placeholder shown: "
                    + (screen.findViewById(R.id.dAdPlaceholder).getVisibility() == View.VISIBLE));
            // These two jobs work from the screen after the splash and never tap Start.
            if (job.equals("creations") || job.equals("promotion")) {
                creations(screen);
                return;
            }
            screen.findViewById(R.id.dStart).performClick();
            Host.idle(200);
            // Permissions are granted before waiting for the next screen, which opens only after
            // the grant.
            Host.answerPermissions(screen, true);
            screen = Host.next(screen, 5000);
            Host.show(screen);
            Host.bundledEffect();
            if (job.equals("video")) {
                video(screen);
            } else if (job.equals("single")) {
                single(screen);
            } else if (job.equals("edit")) {
                edit(Host.arrange(screen, photos.size(), true));
            } else if (photos.size() > 1) {
                MultiImageEditVideoActivity editor = Host.editor(Host.arrange(screen, photos.size(), false), true);
                System.out.println("frames: " + editor.frameList.size() + ", end time " + editor.endTimeText.getText());
                if (job.equals("decorate")) {
                    decorate(editor);
                } else if (job.equals("effects")) {
                    download(editor, server);
                } else if (job.equals("music")) {
                    music(editor);
                } else {
                    save(editor);
                }
            }
        } finally {
            // Runs even when a job throws, so the server never outlives the test.
            server.stop();
        }
    }
}
