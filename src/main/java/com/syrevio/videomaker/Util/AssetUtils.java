package com.syrevio.videomaker.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Static helpers shared by the screens: bitmaps from files and assets, asset name lists, screen
 * launching with the "mIntentData" extra, the network check and the Volley request queue.
 */
public final class AssetUtils {
    // Longest side a picked photo is decoded to.
    public static final int MAX_IMAGE_SIZE = 1280;

    /**
     * Only static helpers; no instances.
     */
    private AssetUtils() {
    }

    /**
     * Decodes a photo file (subsampled near MAX_IMAGE_SIZE) and fits it, centred on black, into a
     * bitmap of the output size (MyApplication.outputWidth wide, outputHeight high). Returns null when
     * the file cannot be decoded.
     */
    public static Bitmap loadImage(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Reads only the size and allocates no pixels. An unreadable file leaves the sizes
        // negative, so the sample stays 1 and the real decode returns null.
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        // Halves until one more halving would drop below MAX_IMAGE_SIZE. Example: a 4000x3000
        // photo gives sample 2 and decodes at 2000x1500.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_IMAGE_SIZE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap photo = BitmapFactory.decodeFile(path, options);
        if (photo == null) {
            return null;
        }
        // The slideshow draws every picture at (0, 0) of a frame of the output size (outputWidth wide,
        // outputHeight high): the photo is fitted and centred on black.
        int width = MyApplication.outputWidth, height = MyApplication.outputHeight;
        // Fit scale is the smaller ratio, so the whole photo shows. Example: a 1280x720 output and
        // a 2000x1500 photo give min(0.64, 0.48) = 0.48, i.e. 960x720, with left 160 and top 0.
        float scale = Math.min((float) width / photo.getWidth(), (float) height / photo.getHeight());
        float left = (width - photo.getWidth() * scale) / 2f, top = (height - photo.getHeight() * scale) / 2f;
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.BLACK);
        // The margins are equal on both sides, so the right edge is width - left (1120 in the
        // example).
        canvas.drawBitmap(photo, null, new RectF(left, top, width - left, height - top), new Paint(Paint.FILTER_BITMAP_FLAG));
        return frame;
    }

    /**
     * Decodes a photo given as a file uri string ("file:///...") or a plain path, as loadImage.
     */
    public static Bitmap loadBitmap(String uri) {
        return loadImage(uri.startsWith("file://") ? android.net.Uri.parse(uri).getPath() : uri);
    }

    /**
     * Decodes a bitmap from the app's assets, e.g. "frames/frame_01.png". Returns null when the
     * asset is missing.
     */
    public static Bitmap loadBitmap(Context context, String assetPath) {
        // The stream is closed even when decoding fails.
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Asset paths ("frames/name") of the frame overlays, sorted; the first is "no frame". */
    public static String[] loadFrameNames(Context context) {
        return listAssets(context, "frames");
    }

    /** Asset paths ("stickers/name") of the stickers, sorted. */
    public static String[] loadStickerNames(Context context) {
        return listAssets(context, "stickers");
    }

    /** Asset paths "folder/name" of the files in an asset folder, sorted by name. */
    public static String[] listAssets(Context context, String folder) {
        String[] names;
        try {
            names = context.getAssets().list(folder);
        } catch (IOException e) {
            e.printStackTrace();
            names = null;
        }
        // A failed or null listing gives an empty array, never null.
        if (names == null) {
            return new String[0];
        }
        // Sorted by name, so the order does not depend on the asset listing; the frames' "no
        // frame" entry must sort first.
        Arrays.sort(names);
        String[] paths = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            // Paths are relative to the asset root, as loadBitmap(Context, String) expects.
            paths[i] = folder + "/" + names[i];
        }
        return paths;
    }

    /** Absolute paths of the given files, sorted. */
    public static ArrayList<String> getPaths(File[] files) {
        ArrayList<String> paths = new ArrayList<>();
        // files must not be null.
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        // Plain string order: "img10" sorts before "img2".
        java.util.Collections.sort(paths);
        return paths;
    }

    /**
     * Starts the given screen with data as the "mIntentData" extra, and finishes the calling one
     * when finish is true.
     */
    public static void openActivity(Activity activity, Class<?> target, Serializable data, boolean finish) {
        Intent intent = new Intent(activity, target);
        // Receiving screens read this key; data may be null.
        intent.putExtra("mIntentData", data);
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    /** True when a network connection is up. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Null when no network is active.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A started Volley request queue with a disk cache in the cache folder and an
     * HttpURLConnection network. Volley.newRequestQueue would do the same, but its class also
     * refers to the legacy Apache HTTP client, which newer Android versions do not load.
     */
    public static RequestQueue newRequestQueue(Context context) {
        // The queue is started here; the caller owns it and must stop it.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }
}
