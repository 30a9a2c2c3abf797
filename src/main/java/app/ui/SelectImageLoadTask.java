/*
 * Runs background work for the image selection screen, with task picking one of three jobs:
 * building and loading the bottom banner ad, filling MyApplication.pendingItems from the selected
 * image paths, or scanning the device's images into per-folder lists. The image jobs end by
 * posting a UiRunnable through runOnUiThread. The folder scan stores its result in the static
 * SelectImageActivity.imageFolders. Task 1 expects pendingItems to be cleared and loadingDialog to
 * be set, and SelectImageClickListener does both before starting it.
 */
package app.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;

import com.syrevio.videomaker.Activity.SelectImageActivity;
import com.syrevio.videomaker.Util.MyApplication;

import java.util.ArrayList;

import com.syrevio.videomaker.model.FrameItem;
import com.syrevio.videomaker.model.ImageFolder;
import com.syrevio.videomaker.model.SelectedImage;
import app.ads.util.ExportUtils;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.syrevio.videomaker.Util.AssetUtils;

public final class SelectImageLoadTask implements Runnable {
    public final int task;
    public final SelectImageActivity activity;

    public SelectImageLoadTask(SelectImageActivity activity, int task) {
        this.task = task;
        this.activity = activity;
    }

    @Override
    public final void run() {
        FrameItem frameItem;
        SelectImageActivity selectImageActivity = this.activity;
        switch (this.task) {
            case 0:

                // A new AdView replaces whatever the container held, so running this task again
                // does not stack banners.
                selectImageActivity.adView = new AdView(selectImageActivity);
                selectImageActivity.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                selectImageActivity.adViewContainer.removeAllViews();
                selectImageActivity.adViewContainer.addView(selectImageActivity.adView);
                Display defaultDisplay = selectImageActivity.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                // The adaptive size takes a width in dp: a 1080 px screen at density 2.75 gives
                // 1080 / 2.75 = 392.7, truncated to 392.
                float density = displayMetrics.density;
                float width = (float) selectImageActivity.adViewContainer.getWidth();
                // before layout the container has no width, so the screen width is used
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(selectImageActivity, (int) ((width == 0.0f ? displayMetrics.widthPixels : width) / density));
                selectImageActivity.adView.setAdSize(adSize);
                Bundle bundle = new Bundle();
                // The collapsible extra with value bottom asks the Mobile Ads SDK for a
                // collapsible banner anchored at the bottom.
                bundle.putString("collapsible", "bottom");
                AdRequest.Builder builder = new AdRequest.Builder(29);
                builder.addExtras(bundle);
                AdRequest adRequest = new AdRequest(builder);
                selectImageActivity.adView.loadAd(adRequest);
                // Kind 4 makes AdLoadListener treat the host as SelectImageActivity and use its
                // banner and custom ad views.
                selectImageActivity.adView.setAdListener(new AdLoadListener(selectImageActivity, 4));
                return;

            case 1:

                int index = 0;
                // Keeps the same order as selectedImages, so pendingItems matches the
                // selection order.
                while (index < SelectImageActivity.selectedImages.size()) {
                    // Each path is passed to AssetUtils.loadImage on this worker thread, and the
                    // result is appended.
                    MyApplication.pendingItems.add(AssetUtils.loadImage(((SelectedImage) SelectImageActivity.selectedImages.get(index)).path));
                    index++;
                }
                // The loading dialog is handed to ExportUtils.dismissDialog from this worker
                // thread before the UI runnable is posted.
                ExportUtils.dismissDialog(selectImageActivity.loadingDialog);
                selectImageActivity.runOnUiThread(new androidx.activity.UiRunnable(27, this));
                return;
            default:

                // Images are read newest first by datetaken, and each row gives a file path and a
                // bucket name.
                Cursor cursor = selectImageActivity.getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "bucket_display_name"}, null, null, "datetaken DESC");
                int pathColumn = cursor.getColumnIndexOrThrow("_data");
                int bucketColumn = cursor.getColumnIndexOrThrow("bucket_display_name");
                int folderIndex = 0;
                while (cursor.moveToNext()) {
                    try {
                        // Rows without a bucket name are grouped under the folder name 0.
                        String bucketName = cursor.getString(bucketColumn) == null ? "0" : cursor.getString(bucketColumn);
                        String path = cursor.getString(pathColumn);
                        int searchIndex = 0;
                        // Linear search for an existing folder with the same name; folderFound
                        // ends up true only when a match is found.
                        while (true) {
                            if (searchIndex < SelectImageActivity.imageFolders.size()) {
                                if (((ImageFolder) SelectImageActivity.imageFolders.get(searchIndex)).folderName.equals(bucketName)) {
                                    selectImageActivity.folderFound = true;
                                    folderIndex = searchIndex;
                                    break;
                                } else {
                                    selectImageActivity.folderFound = false;
                                    searchIndex++;
                                }
                            } else {
                                break;
                            }
                        }
                        // A matching folder gets a fresh list holding its old items plus the new
                        // one, and that list replaces the old one. Items therefore stay in query
                        // order, so the first item of each folder is its newest image.
                        if (selectImageActivity.folderFound) {
                            ArrayList items = new ArrayList();
                            FrameItem newItem = new FrameItem();
                            newItem.path = path;
                            newItem.selected = 0;
                            items.addAll(((ImageFolder) SelectImageActivity.imageFolders.get(folderIndex)).items);
                            items.add(newItem);
                            ((ImageFolder) SelectImageActivity.imageFolders.get(folderIndex)).items = items;
                        } else {
                            // When no folder matches, a new folder holding this single image is
                            // appended, so folders appear in the order their newest image was met.
                            ArrayList folderItems = new ArrayList();
                            frameItem = new FrameItem();
                            frameItem.path = path;
                            frameItem.selected = 0;
                            folderItems.add(frameItem);
                            ImageFolder folder = new ImageFolder();
                            folder.folderName = bucketName;
                            folder.items = folderItems;
                            SelectImageActivity.imageFolders.add(folder);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // imageFolders is static and only appended to here, so this scan does not clear
                // it.
                cursor.close();
                selectImageActivity.runOnUiThread(new androidx.activity.UiRunnable(28, this));
                return;
        }
    }
}
