/*
 * Runs against HomeActivity. With kind 0 it copies every theme in ExportUtils.snowNames from
 * assets into ExportUtils.overlayEffectFolder; with any other kind it loads a fixed-size banner.
 * For each theme, the copy writes a JPEG thumbnail, lists the asset folders <theme>/<theme>1 and
 * <theme>/<theme>2 into the activity's firstImagePaths and secondImagePaths, then decodes each
 * listed asset and saves it as a numbered PNG. Those two lists are activity fields that the copy
 * loops read, and after the run they hold only the last theme's paths.
 */
package app.ui;

import android.graphics.Bitmap;

import com.syrevio.videomaker.Activity.HomeActivity;
import com.syrevio.videomaker.R;
import com.syrevio.videomaker.Util.AssetUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import app.ads.util.ExportUtils;
import androidx.activity.AppUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Copies the bundled theme images to storage, or loads the home screen banner ad.
 */
public final class ThemeCopyTask implements Runnable {
    public final HomeActivity activity;
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The loop has no condition; it ends at the break once themeIndex reaches the
                // number of theme names. An empty snowNames leaves the path lists untouched.
                for (int themeIndex = 0; ; themeIndex++) {
                    String imgPath1, imgPath2;
                    File directory, file;
                    Bitmap frameBitmap;
                    FileOutputStream outStream;
                    if (themeIndex >= ExportUtils.snowNames.length) {
                        break;
                    } else {
                        // New lists for each theme keep one theme's paths from being copied into
                        // the next theme's folders.
                        this.activity.firstImagePaths = new ArrayList<>();
                        this.activity.secondImagePaths = new ArrayList<>();
                    }
                    String themeName = ExportUtils.snowNames[themeIndex];

                    // copy the theme thumbnail
                    Bitmap thumbBitmap = AssetUtils.loadBitmap(this.activity, themeName + "/thumb.jpg");
                    // mkdirs creates any missing parents and its result is not checked. If the
                    // folder can't be made, the stream below throws FileNotFoundException, which
                    // is printed before the run goes on.
                    File thumbDir = ExportUtils.overlayEffectFolder;
                    if (!thumbDir.exists()) {
                        thumbDir.mkdirs();
                    }

                    directory = new File(thumbDir, themeName);
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }

                    // The thumbnail's file name comes from the theme_img_name string resource, and
                    // the file sits directly in the theme folder.
                    file = new File(directory, this.activity.getResources().getString(R.string.theme_img_name));
                    try {
                        // Any existing file is deleted, then written again at quality 100: JPEG
                        // here and PNG for the frames below.
                        if (file.exists()) {
                            file.delete();
                        }
                        outStream = new FileOutputStream(file);
                        // If the asset failed to load, thumbBitmap is null and this throws an exception
                        // that is not caught here.
                        thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                        outStream.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // collect the asset paths of both image sets
                    try {
                        // AssetManager.list returns the entry names in an asset folder. An
                        // exception leaves the lists partly filled, skips the second listing if it
                        // comes from the first, and copying goes on with whatever was collected.
                        for (String name : this.activity.getAssets().list(themeName + "/" + themeName + "1")) {
                            imgPath1 = themeName + "/" + themeName + "1" + File.separator + name;
                            this.activity.firstImagePaths.add(imgPath1);
                        }
                        for (String name : this.activity.getAssets().list(themeName + "/" + themeName + "2")) {
                            imgPath2 = themeName + "/" + themeName + "2" + File.separator + name;
                            this.activity.secondImagePaths.add(imgPath2);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    // copy the images of set 1
                    for (int index = 0; index < this.activity.firstImagePaths.size(); index++) {
                        // Frames are named by their index in the list, not by asset name, so their
                        // order on disk follows the order list returned.
                        frameBitmap = AssetUtils.loadBitmap(this.activity, (String) this.activity.firstImagePaths.get(index));
                        thumbDir = ExportUtils.overlayEffectFolder;
                        if (!thumbDir.exists()) {
                            thumbDir.mkdirs();
                        }
                        directory = new File(thumbDir, themeName + "/" + themeName + "1");
                        if (!directory.exists()) {
                            directory.mkdirs();
                        }

                        // The pattern's %03d zero-pads the index, so index 7 is written as
                        // <theme>_007.png; an index of 1000 or more gets four digits.
                        file = new File(directory, String.format(AppUtils.concat(themeName, "_%03d.png"), index));
                        try {
                            if (file.exists()) {
                                file.delete();
                            }
                            outStream = new FileOutputStream(file);
                            frameBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                            outStream.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    // copy the images of set 2
                    for (int index = 0; index < this.activity.secondImagePaths.size(); index++) {
                        // Same as set 1, but into the folder ending in 2.
                        frameBitmap = AssetUtils.loadBitmap(this.activity, (String) this.activity.secondImagePaths.get(index));
                        thumbDir = ExportUtils.overlayEffectFolder;
                        if (!thumbDir.exists()) {
                            thumbDir.mkdirs();
                        }
                        directory = new File(thumbDir, themeName + "/" + themeName + "2");
                        if (!directory.exists()) {
                            directory.mkdirs();
                        }

                        file = new File(directory, String.format(AppUtils.concat(themeName, "_%03d.png"), index));
                        try {
                            if (file.exists()) {
                                file.delete();
                            }
                            outStream = new FileOutputStream(file);
                            frameBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                            outStream.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }
                break;
            default:
                HomeActivity homeRef = this.activity;
                final AdView adWrapper = new AdView(homeRef);
                homeRef.adView = adWrapper;
                adWrapper.setAdUnitId("YOUR_AD_UNIT_ID");
                homeRef.adContainer.removeAllViews();
                homeRef.adContainer.addView(homeRef.adView);

                // Unlike the adaptive banners in the other screens, this one uses the fixed BANNER
                // size, so no width is measured.
                adWrapper.setAdSize(AdSize.BANNER);
                final AdRequest.Builder reqBuilder = new AdRequest.Builder(29);
                AdRequest adRequest = new AdRequest(reqBuilder);
                adWrapper.loadAd(adRequest);
                // AdLoadListener with kind 1 is bound to the home activity.
                adWrapper.setAdListener(new AdLoadListener(homeRef, 1));
                break;
        }
    }

    public ThemeCopyTask(HomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
