package com.syrevio.videomaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/**
 * What Android itself would hold, for the start runner and the tests: the MediaStore rows of the photos, videos and
 * songs given as input files, the stand-in server, the passing of time, the next screen the app starts, the system's
 * answer to a permission request, and a print and a PNG of each screen.
 */
public final class Host {
    /**
     * screenCount numbers the PNGs across the whole JVM run, so screens from several tests do not
     * overwrite each other.
     */
    public static final File SCREENS = new File("target/screens");
    private static int screenCount;

    static {
        // The native graphics runtime sets itself up once, here on the main thread before the app's first screen, as on a
        // device, where it is ready before the app runs: reached first by two of Glide's workers at once (each decoding
        // a picture from a file descriptor), that one-time set-up stalls the JVM.
        try {
            // A 1×1 PNG decoded through a file descriptor, the same path the image workers take
            // later.
            File picture = File.createTempFile("graphics", ".png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            try (java.io.FileInputStream in = new java.io.FileInputStream(picture)) {
                BitmapFactory.decodeFileDescriptor(in.getFD());
            }
            picture.delete();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Host() {
    }

    /** MediaStore: answers the app's queries from the files the host was given. */
    public static final class MediaStoreStub extends ContentProvider {
        /**
         * Static rows, shared by every instance the provider registration creates; mediaStore()
         * empties them.
         */
        static final List<Object[]> images = new ArrayList<>();
        static final List<Object[]> videos = new ArrayList<>();
        static final List<Object[]> audio = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String path = uri.getPath();
            // The table is picked from the URI path: video, audio, and anything else is served as
            // images.
            List<Object[]> rows = path.contains("/video/") ? videos : path.contains("/audio/") ? audio : images;
            String[] columns = {"_data", "bucket_display_name", "duration", "datetaken", "date_added", "_display_name", "title", "_size"};
            MatrixCursor all = new MatrixCursor(columns);
            String id = uri.getLastPathSegment();
            // Walked backwards so that the last file added comes first. A numeric last segment n
            // keeps only the n-th file added: .../images/media/2 gives the second photo. Any other
            // last segment keeps all rows.
            for (int i = rows.size() - 1; i >= 0; i--) {
                // A row's Uri ends with its id: 1 for the first file added.
                if (id == null || !id.matches("\\d+") || Integer.parseInt(id) == i + 1) {
                    all.addRow(rows.get(i));
                }
            }
            // A null projection gets all eight columns.
            if (projection == null) {
                return all;
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            while (all.moveToNext()) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    // Asked-for columns outside the eight come back null; every value is returned
                    // as a string.
                    int index = all.getColumnIndex(projection[c]);
                    row[c] = index < 0 ? null : all.getString(index);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not kept: insert gives null, and delete and update report 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * An empty MediaStore; call it first in each run. Frames come at the display's pace: otherwise each frame that an
     * animation left running asks for (marquee titles, progress bars) moves the clock on at once, and seconds pass in
     * one idle step.
     */
    public static void mediaStore() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        media();
        MediaStoreStub.images.clear();
        MediaStoreStub.videos.clear();
        MediaStoreStub.audio.clear();
        // Registered under the "media" authority, the one MediaStore URIs name, so the app's
        // queries reach this stub.
        Robolectric.setupContentProvider(MediaStoreStub.class, "media");
    }

    private static Object[] row(File file, String durationMs) {
        // datetaken is in ms, date_added in seconds: 5500 ms gives "5500" and "5".
        long time = file.lastModified();
        return new Object[]{file.getAbsolutePath(), file.getParentFile().getName(), durationMs, String.valueOf(time),
                String.valueOf(time / 1000), file.getName(), file.getName(), String.valueOf(file.length())};
    }

    private static final java.util.Map<org.robolectric.shadows.util.DataSource, org.robolectric.shadows.ShadowMediaPlayer.MediaInfo> media =
            new java.util.HashMap<>();

    /**
     * MediaPlayer and MediaMetadataRetriever learn a file's length from the file (Debian's ffprobe); the app's own
     * sound (res/raw) is as long as its file.
     */
    public static void media() {
        media.clear();
        // The fallback for any source that playable() did not register, such as the app's own raw
        // sound.
        org.robolectric.shadows.ShadowMediaPlayer.MediaInfo raw =
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo((int) durationMs(new File("src/main/res/raw/happy.mp3")), 0);
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> media.getOrDefault(source, raw));
    }

    /** What Debian's ffprobe prints for a media file with the given options. */
    public static String probe(File file, String... options) {
        List<String> command = new ArrayList<>(java.util.Arrays.asList("ffprobe", "-v", "error"));
        command.addAll(java.util.Arrays.asList(options));
        command.add(file.getAbsolutePath());
        try {
            Process process = new ProcessBuilder(command).start();
            // Standard output is read to its end before waitFor.
            String out = new String(process.getInputStream().readAllBytes()).trim();
            process.waitFor();
            return out;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("ffprobe failed for " + file, e);
        }
    }

    /** The length of a media file in ms, as ffprobe reads it. */
    public static long durationMs(File file) {
        // ffprobe prints seconds, so "12.345000" gives 12345 ms, truncated. Output that is not a
        // number throws NumberFormatException.
        return (long) (Double.parseDouble(probe(file, "-show_entries", "format=duration", "-of", "csv=p=0")) * 1000);
    }

    private static void playable(File file) {
        long ms = durationMs(file);
        // MediaPlayer and MediaMetadataRetriever get the same length, so both see one duration for
        // the file.
        media.put(org.robolectric.shadows.util.DataSource.toDataSource(file.getAbsolutePath()),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo((int) ms, 0));
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(),
                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
    }

    /** Adds photos to MediaStore, the newest last. */
    public static void addPhoto(File file) {
        MediaStoreStub.images.add(row(file, null));
    }

    /** Adds a video to MediaStore; its length comes from the file. */
    public static void addVideo(File file) {
        playable(file);
        MediaStoreStub.videos.add(row(file, String.valueOf(durationMs(file))));
    }

    public static void addSong(File file) {
        playable(file);
        MediaStoreStub.audio.add(row(file, String.valueOf(durationMs(file))));
    }

    /** A photo of the user's: a JPEG of the given size, a colour band per row so that its parts differ. */
    public static File makePhoto(File file, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(0xffffffff);
        // A white rectangle over the top-left: for 800 × 800, x 0 to 400 and y 0 to about 267.
        canvas.drawRect(0, 0, width / 2f, height / 3f, paint);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Runs Debian's ffmpeg to make a video (with sound) or a song of the given length for the input files. */
    public static File ffmpeg(File file, String... args) throws IOException, InterruptedException {
        file.getParentFile().mkdirs();
        // -y overwrites the output, and the output path always comes last. inheritIO shows
        // ffmpeg's errors in the test output; a non-zero exit becomes an IOException.
        List<String> command = new ArrayList<>(java.util.Arrays.asList("ffmpeg", "-y", "-v", "error"));
        command.addAll(java.util.Arrays.asList(args));
        command.add(file.getAbsolutePath());
        Process process = new ProcessBuilder(command).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IOException("ffmpeg failed for " + file);
        }
        return file;
    }

    public static File makeVideo(File file, int seconds) throws IOException, InterruptedException {
        // The video ends at the shorter of the picture and sound streams.
        return ffmpeg(file, "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=" + seconds, "-f", "lavfi", "-i",
                "sine=frequency=440:duration=" + seconds, "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest");
    }

    public static File makeSong(File file, int seconds, int frequency) throws IOException, InterruptedException {
        return ffmpeg(file, "-f", "lavfi", "-i", "sine=frequency=" + frequency + ":duration=" + seconds);
    }

    public static StandInServer startServer(File data) throws IOException {
        // Always the same port: a second start while one runs throws BindException, which start()
        // relies on.
        return new StandInServer(data, StandInServer.DEFAULT_PORT).start();
    }

    /** Lets time pass: the main looper runs what falls due while the app's own threads work for real. */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Weak keys, so that finished activities are not kept alive by this map.
     */
    private static final java.util.Map<Activity, ActivityController<? extends Activity>> controllers = new java.util.WeakHashMap<>();

    /** The controller of a screen that {@link #next} started, to pause or resume it as Android would. */
    public static ActivityController<? extends Activity> controller(Activity activity) {
        return controllers.get(activity);
    }

    /**
     * Waits up to the given time for the activity to start another of the app's screens, and starts it as Android
     * would (system screens, such as the permission request, are passed over).
     */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from, long millis) {
        // Polls every 100 ms: 5000 gives up to 51 checks. Intents with no component, such as
        // system screens, are taken off the queue and skipped.
        for (long t = 0; t <= millis; t += 100) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                try {
                    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                    ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
                    controllers.put(controller.get(), controller);
                    idle(200);
                    return controller.get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            idle(100);
        }
        // Null on timeout; callers cast the result without checking it.
        return null;
    }

    /**
     * The app's own start, as Android launches it: SplashActivity (the stand-in server of stubs/server-data answers
     * its config, unless a test already runs one) until it opens StartActivity.
     */
    public static Activity start() throws IOException {
        StandInServer server = null;
        try {
            // A BindException means a test's server already holds the port; that server answers,
            // and it is not stopped here.
            server = startServer(new File("stubs/server-data"));
        } catch (java.net.BindException e) {
            // a test's own server is running
        }
        try {
            Activity splash = Robolectric.buildActivity(com.syrevio.videomaker.Activity.SplashActivity.class).setup().get();
            return next(splash, 10000);
        } finally {
            // Stops only the server started here.
            if (server != null) {
                server.stop();
            }
        }
    }

    /** From the app's start to HomeActivity: Start, and the permissions granted; Home installs the bundled effect. */
    public static Activity home() throws IOException {
        Activity start = start();
        start.findViewById(R.id.dStart).performClick();
        // Answered before waiting for Home; does nothing when no request was made.
        answerPermissions(start, true);
        Activity home = next(start, 5000);
        bundledEffect();
        return home;
    }

    /** Waits until Home has copied the bundled "snow" effect (nine frames) into the effects folder. */
    public static void bundledEffect() {
        File snow = new File(app.ads.util.ExportUtils.overlayEffectFolder, "snow/snow1");
        // list() is null while the folder does not exist. Waits up to 10 s for nine files, then
        // 300 ms for the copy to settle.
        for (int t = 0; t < 100 && (snow.list() == null || snow.list().length < 9); t++) {
            idle(100);
        }
        idle(300);
    }

    /** Home's create button opens the picker, which lists the MediaStore photos once its scan is done. */
    public static com.syrevio.videomaker.Activity.SelectImageActivity picker(Activity home) {
        home.findViewById(R.id.dCreateVideo).performClick();
        com.syrevio.videomaker.Activity.SelectImageActivity select = (com.syrevio.videomaker.Activity.SelectImageActivity) next(home, 5000);
        for (int t = 0; t < 100 && select.photosAdapter == null; t++) {
            idle(100);
        }
        return select;
    }

    /** A list row brought on screen, as a user scrolls to it: its view holder. */
    public static androidx.recyclerview.widget.RecyclerView.ViewHolder holder(androidx.recyclerview.widget.RecyclerView list, int position) {
        // Scrolled first, since findViewHolderForAdapterPosition gives null for rows that are not
        // laid out.
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** A finger tap on a list row, as the RecyclerClickListener's gesture detector sees it. */
    public static void tapRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        View row = holder(list, position).itemView;
        // The row's left and top are relative to the list, the coordinates the list's touch
        // dispatch expects.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up 50 ms apart at one point, so the gesture is a tap, not a scroll or a long
        // press.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    /** A finger drag on a view, from (x0, y0) to (x1, y1), in a few moves. */
    public static void drag(View view, float x0, float y0, float x1, float y1) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 4; i++) {
            // Four even steps 20 ms apart: a drag from 0 to 100 moves through 25, 50, 75 and 100.
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20 * i, android.view.MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, x1, y1, 0));
        idle(100);
    }

    /**
     * From Home to the arrange screen as a user goes: Create, the first count photos of the picker's first folder
     * tapped in the listed order (newest first), the square or the wide format, OK; waits for the photos' decoding.
     */
    public static com.syrevio.videomaker.Activity.ArrangeImageActivity arrange(Activity home, int count, boolean square) throws IOException {
        com.syrevio.videomaker.Activity.SelectImageActivity select = picker(home);
        for (int i = 0; i < count; i++) {
            ((app.ui.ImageSelectorViewHolder) holder(select.photosRecycler, i)).icon.performClick();
            idle(100);
        }
        show(select);
        select.findViewById(R.id.dNext).performClick();
        // The format dialog is the latest one shown; without the square tap, its default format is
        // kept.
        android.app.Dialog format = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (square) {
            format.findViewById(R.id.dSquare).performClick();
        }
        format.findViewById(R.id.dFormatOk).performClick();
        // Up to 60 s for the photos' decoding.
        Activity arrange = next(select, 60000);
        show(arrange);
        return (com.syrevio.videomaker.Activity.ArrangeImageActivity) arrange;
    }

    /**
     * From the arrange screen to the multi-photo editor: Next, on Start and End the first entry of each list (no
     * start and no end frame) unless the frames are kept, Next; waits for the rendered preview.
     */
    public static com.syrevio.videomaker.Activity.MultiImageEditVideoActivity editor(Activity arrange, boolean keepFrames) throws IOException {
        arrange.findViewById(R.id.dNext).performClick();
        com.syrevio.videomaker.Activity.StartEndImageActivity frames = (com.syrevio.videomaker.Activity.StartEndImageActivity) next(arrange, 5000);
        if (!keepFrames) {
            tapRow(frames.startRecycler, 0);
            frames.findViewById(R.id.dEnd).performClick();
            tapRow(frames.endRecycler, 0);
        }
        show(frames);
        frames.findViewById(R.id.dNext).performClick();
        com.syrevio.videomaker.Activity.MultiImageEditVideoActivity editor = (com.syrevio.videomaker.Activity.MultiImageEditVideoActivity) next(frames, 5000);
        // Up to 600 × 500 ms for the preview's rendering to end.
        for (int t = 0; t < 600 && editor.processLayout.getVisibility() == View.VISIBLE; t++) {
            idle(500);
        }
        show(editor);
        return editor;
    }

    /** The system's answer to the activity's last permission request. */
    public static void answerPermissions(Activity activity, boolean grant) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        // Every requested permission gets the same answer.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) {
            // Granted before the callback, so permission checks inside it already see them
            // granted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle(100);
    }

    /** The texts a user sees on the screen. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden or gone view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    /** Prints the screen (activity and visible texts) and writes a PNG of it under target/screens. */
    public static File show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts(root));
        // At least 1 × 1, since createBitmap rejects a zero size, as a screen not yet laid out
        // has.
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        SCREENS.mkdirs();
        // Named after the running count and the screen, as in 03-ArrangeImageActivity.png.
        File png = new File(SCREENS, String.format("%02d-%s.png", ++screenCount, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
