package app.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;

import com.syrevio.videomaker.Activity.SelectImageActivity;
import com.syrevio.videomaker.Util.MyApplication;

import java.util.ArrayList;

import extras.AdExtrasBuilder;
import com.syrevio.videomaker.model.FrameItem;
import com.syrevio.videomaker.model.ImageFolder;
import com.syrevio.videomaker.model.SelectedImage;
import app.ads.util.ExportUtils;
import ads.AdBannerView;
import ads.AdRequest;
import ads.AdSize;
import com.syrevio.videomaker.Util.AssetUtils;

/**
 * Background and setup work for SelectImageActivity: 0 loads the banner ad, 1 decodes the selected
 * images, and any other value scans gallery images into folders.
 */
public final class SelectImageLoadTask implements Runnable {
    public final int task;
    public final SelectImageActivity activity;

    public SelectImageLoadTask(SelectImageActivity activity, int i) {
        this.task = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        FrameItem frameItem;
        int task = this.task;
        SelectImageActivity selectImageActivity = this.activity;
        switch (task) {
            case 0:

                selectImageActivity.adController = new AdBannerView(selectImageActivity);
                selectImageActivity.adController.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                selectImageActivity.adViewContainer.removeAllViews();
                selectImageActivity.adViewContainer.addView(selectImageActivity.adController);
                Display defaultDisplay = selectImageActivity.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                float density = displayMetrics.density;
                float width = (float) selectImageActivity.adViewContainer.getWidth();
                // before layout the container has no width, so the screen width is used
                AdSize adSize = AdSize.getAdaptiveSize(selectImageActivity, (int) ((width == 0.0f ? displayMetrics.widthPixels : width) / density));
                selectImageActivity.adController.setAdSize(adSize);
                Bundle bundle = new Bundle();
                // Extra that asks for a collapsible banner anchored at the bottom.
                bundle.putString("collapsible", "bottom");
                AdExtrasBuilder builder = new AdExtrasBuilder(29);
                builder.addExtras(bundle);
                AdRequest adRequest = new AdRequest(builder);
                selectImageActivity.adController.loadAd(adRequest);
                // Listener kind 4 is the SelectImageActivity branch of AdLoadListener.
                selectImageActivity.adController.setAdListener(new AdLoadListener(selectImageActivity, 4));
                return;

            case 1:

                int i = 0;
                // Keeps the same order as selectedImages, so pendingItems matches the
                // selection order.
                while (i < SelectImageActivity.selectedImages.size()) {
                    MyApplication.pendingItems.add(AssetUtils.loadImage(((SelectedImage) SelectImageActivity.selectedImages.get(i)).path));
                    i++;
                }
                ExportUtils.dismissDialog(selectImageActivity.loadingDialog);
                selectImageActivity.runOnUiThread(new androidx.activity.UiRunnable(27, this));
                return;
            default:

                // Rows come newest first, so each folder's items stay in date-taken order.
                Cursor query = selectImageActivity.getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "bucket_display_name"}, null, null, "datetaken DESC");
                int columnIndexOrThrow = query.getColumnIndexOrThrow("_data");
                int columnIndexOrThrow2 = query.getColumnIndexOrThrow("bucket_display_name");
                int i3 = 0;
                while (query.moveToNext()) {
                    try {
                        // Images with no bucket name are grouped under the folder name "0".
                        String string = query.getString(columnIndexOrThrow2) == null ? "0" : query.getString(columnIndexOrThrow2);
                        String string2 = query.getString(columnIndexOrThrow);
                        int i4 = 0;
                        // Linear search for an existing folder with the same name; folderFound
                        // ends up true only when a match is found.
                        while (true) {
                            if (i4 < SelectImageActivity.imageFolders.size()) {
                                if (((ImageFolder) SelectImageActivity.imageFolders.get(i4)).folderName.equals(string)) {
                                    selectImageActivity.folderFound = true;
                                    i3 = i4;
                                    break;
                                } else {
                                    selectImageActivity.folderFound = false;
                                    i4++;
                                }
                            } else {
                                break;
                            }
                        }
                        if (selectImageActivity.folderFound) {
                            // The folder's item list is replaced by a copy with the new item
                            // appended, not changed in place.
                            ArrayList arrayList = new ArrayList();
                            FrameItem frameItem2 = new FrameItem();
                            frameItem2.path = string2;
                            frameItem2.selected = 0;
                            arrayList.addAll(((ImageFolder) SelectImageActivity.imageFolders.get(i3)).items);
                            arrayList.add(frameItem2);
                            ((ImageFolder) SelectImageActivity.imageFolders.get(i3)).items = arrayList;
                        } else {
                            ArrayList arrayList2 = new ArrayList();
                            frameItem = new FrameItem();
                            frameItem.path = string2;
                            frameItem.selected = 0;
                            arrayList2.add(frameItem);
                            ImageFolder folder = new ImageFolder();
                            folder.folderName = string;
                            folder.items = arrayList2;
                            SelectImageActivity.imageFolders.add(folder);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                query.close();
                selectImageActivity.runOnUiThread(new androidx.activity.UiRunnable(28, this));
                return;
        }
    }
}
