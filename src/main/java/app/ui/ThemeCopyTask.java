package app.ui;

import android.content.res.AssetManager;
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
    /**
     * The target screen: its path lists are rebuilt for each theme, and it holds the ad container.
     */
    public final HomeActivity activity;
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Runs on every theme and rewrites all files each time.
                for (int iTheme = 0; ; iTheme++) {
                    String imgPath1, imgPath2;
                    File directory, file;
                    Bitmap frameBitmap;
                    FileOutputStream outStream;
                    String[] strTheme = ExportUtils.snowNames;
                    if (iTheme >= strTheme.length) {
                        break;
                    } else {
                        // Fresh lists for each theme, so the lists never collect paths from
                        // earlier themes.
                        this.activity.firstImagePaths = new ArrayList<>();
                        this.activity.secondImagePaths = new ArrayList<>();
                    }
                    String strTheme1 = ExportUtils.snowNames[iTheme];

                    // copy the theme thumbnail
                    Bitmap temp1 = AssetUtils.loadBitmap(this.activity, strTheme1 + "/thumb.jpg");
                    File thumbDir = ExportUtils.overlayEffectFolder;
                    if (!thumbDir.exists()) {
                        thumbDir.mkdirs();
                    }

                    directory = new File(thumbDir, strTheme1);
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }

                    // Deleting any old file first means an earlier, longer image cannot leave
                    // stray bytes behind.
                    file = new File(directory, this.activity.getResources().getString(R.string.theme_img_name));
                    try {
                        if (file.exists()) {
                            file.delete();
                        }
                        outStream = new FileOutputStream(file);
                        // If the asset failed to load, temp1 is null and this throws an exception
                        // that is not caught here.
                        temp1.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                        outStream.close();
                    } catch (FileNotFoundException throwable) {
                        throwable.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // collect the asset paths of both image sets
                    try {
                        AssetManager tempAssetMgr = this.activity.getAssets();
                        // Asset folders are named theme/theme1 and theme/theme2; if a folder fails
                        // to list, it is logged and its set stays empty.
                        for (String name : tempAssetMgr.list(strTheme1 + "/" + strTheme1 + "1")) {
                            imgPath1 = strTheme1 + "/" + strTheme1 + "1" + File.separator + name;
                            this.activity.firstImagePaths.add(imgPath1);
                        }
                        AssetManager tempAssetMgr2 = this.activity.getAssets();
                        for (String s : tempAssetMgr2.list(strTheme1 + "/" + strTheme1 + "2")) {
                            String strTmp = s;
                            imgPath2 = strTheme1 + "/" + strTheme1 + "2" + File.separator + strTmp;
                            this.activity.secondImagePaths.add(imgPath2);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    // copy the images of set 1
                    for (int i1 = 0; i1 < this.activity.firstImagePaths.size(); i1++) {
                        frameBitmap = AssetUtils.loadBitmap(this.activity, (String) this.activity.firstImagePaths.get(i1));
                        thumbDir = ExportUtils.overlayEffectFolder;
                        if (!thumbDir.exists()) {
                            thumbDir.mkdirs();
                        }
                        directory = new File(thumbDir, strTheme1 + "/" + strTheme1 + "1");
                        if (!directory.exists()) {
                            directory.mkdirs();
                        }

                        // Files are numbered in list order, with three digits, for example a theme
                        // named x gives x_000.png, x_001.png and so on.
                        file = new File(directory, String.format(AppUtils.concat(strTheme1, "_%03d.png"), i1));
                        try {
                            if (file.exists()) {
                                file.delete();
                            }
                            outStream = new FileOutputStream(file);
                            frameBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                            // The stream is not closed if compress throws, so a failed write
                            // leaves the file handle open.
                            outStream.close();
                        } catch (FileNotFoundException throwable) {
                            throwable.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    // copy the images of set 2
                    for (int i2 = 0; i2 < this.activity.secondImagePaths.size(); i2++) {
                        frameBitmap = AssetUtils.loadBitmap(this.activity, (String) this.activity.secondImagePaths.get(i2));
                        thumbDir = ExportUtils.overlayEffectFolder;
                        if (!thumbDir.exists()) {
                            thumbDir.mkdirs();
                        }
                        directory = new File(thumbDir, strTheme1 + "/" + strTheme1 + "2");
                        if (!directory.exists()) {
                            directory.mkdirs();
                        }

                        file = new File(directory, String.format(AppUtils.concat(strTheme1, "_%03d.png"), i2));
                        try {
                            if (file.exists()) {
                                file.delete();
                            }
                            outStream = new FileOutputStream(file);
                            frameBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                            outStream.close();
                        } catch (FileNotFoundException throwable) {
                            throwable.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }
                break;
            default:
                HomeActivity homeRef = this.activity;
                HomeActivity ctx = homeRef;
                final AdView adWrapper = new AdView(ctx);
                homeRef.adView = adWrapper;
                adWrapper.setAdUnitId("YOUR_AD_UNIT_ID");
                homeRef.adContainer.removeAllViews();
                homeRef.adContainer.addView(homeRef.adView);

                // The home banner uses the fixed standard size, unlike the adaptive banners on the
                // other screens.
                adWrapper.setAdSize(AdSize.BANNER);
                final AdRequest.Builder reqBuilder = new AdRequest.Builder(29);
                AdRequest adRequest = new AdRequest(reqBuilder);
                adWrapper.loadAd(adRequest);
                adWrapper.setAdListener(new AdLoadListener(homeRef, 1));
                break;
        }
    }

    public ThemeCopyTask(HomeActivity target, int method) {
        this.kind = method;
        this.activity = target;
    }
}
