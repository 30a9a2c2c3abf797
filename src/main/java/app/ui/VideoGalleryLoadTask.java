/*
 * Runs background work for the video gallery screen, with task picking one of two jobs. The first
 * scans the device's videos into the static ActVideoGallary.videoFolders, grouped by folder name,
 * and ends by posting a UiRunnable through runOnUiThread. The other builds and loads a banner ad
 * in adViewContainer and registers AdLoadListener with kind 0, which treats the host as
 * ActVideoGallary.
 */
package app.ui;

import android.database.Cursor;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;

import com.syrevio.videomaker.Activity.ActVideoGallary;

import java.util.ArrayList;

import com.syrevio.videomaker.model.FrameItem;
import com.syrevio.videomaker.model.ImageFolder;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public final class VideoGalleryLoadTask implements Runnable {
    public final int task;
    public final ActVideoGallary gallery;


    public VideoGalleryLoadTask(ActVideoGallary gallery, int task) {
        this.task = task;
        this.gallery = gallery;
    }

    @Override
    public final void run() {
        int folderIndex;
        FrameItem videoItem;
        ActVideoGallary videoGallary = this.gallery;
        switch (this.task) {
            case 0:

                // Videos are read newest first by datetaken; the duration column is kept as the
                // string the cursor returns, with no conversion here.
                Cursor cursor = videoGallary.getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "bucket_display_name", "duration"}, null, null, "datetaken DESC");
                int pathColumn = cursor.getColumnIndexOrThrow("_data");
                int bucketColumn = cursor.getColumnIndexOrThrow("bucket_display_name");
                int durationColumn = cursor.getColumnIndexOrThrow("duration");
                folderIndex = 0;
                while (cursor.moveToNext()) {

                    try {
                        // A null bucket name groups the video under the folder name 0.
                        String bucketName = cursor.getString(bucketColumn) == null ? "0" : cursor.getString(bucketColumn);
                        String path = cursor.getString(pathColumn);
                        String duration = cursor.getString(durationColumn);
                        int searchIndex = 0;
                        // Searches the folders by name one at a time; folderFound on the gallery
                        // ends true only on a match, and folderIndex then holds the match's
                        // position.
                        while (true) {
                            if (searchIndex < ActVideoGallary.videoFolders.size()) {
                                if (((ImageFolder) ActVideoGallary.videoFolders.get(searchIndex)).folderName.equals(bucketName)) {
                                    videoGallary.folderFound = true;
                                    folderIndex = searchIndex;
                                    break;
                                } else {
                                    videoGallary.folderFound = false;
                                    searchIndex++;
                                }
                            } else {
                                break;
                            }
                        }
                        // A matching folder gets a copy of its items with the new video appended,
                        // replacing the old list, so each folder keeps query order with its newest
                        // video first.
                        if (videoGallary.folderFound) {
                            ArrayList items = new ArrayList();
                            FrameItem newItem = new FrameItem();
                            newItem.path = path;
                            newItem.duration = duration;
                            newItem.selected = 0;
                            items.addAll(((ImageFolder) ActVideoGallary.videoFolders.get(folderIndex)).items);
                            items.add(newItem);
                            ((ImageFolder) ActVideoGallary.videoFolders.get(folderIndex)).items = items;
                        } else {
                            // Otherwise a one-video folder is appended, so folders follow the
                            // order in which their newest video appeared.
                            ArrayList folderItems = new ArrayList();
                            videoItem = new FrameItem();
                            videoItem.path = path;
                            videoItem.duration = duration;
                            videoItem.selected = 0;
                            folderItems.add(videoItem);
                            ImageFolder imageFolder = new ImageFolder();
                            imageFolder.folderName = bucketName;
                            imageFolder.items = folderItems;
                            ActVideoGallary.videoFolders.add(imageFolder);
                        }
                    } catch (Exception e) {
                        // A row that throws is printed and skipped without stopping the scan.
                        e.printStackTrace();
                    }
                }
                // The cursor is closed only after the loop ends. videoFolders is not cleared here,
                // so a repeated scan appends to what is already there.
                cursor.close();

                videoGallary.runOnUiThread(new androidx.activity.UiRunnable(23,this));

                return;

            default:

                // The new AdView replaces any earlier view in the container.
                videoGallary.adView = new AdView(videoGallary);
                videoGallary.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                videoGallary.adViewContainer.removeAllViews();
                videoGallary.adViewContainer.addView(videoGallary.adView);
                Display defaultDisplay = videoGallary.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                // Width in px divided by density gives dp; for example, a 720 px container at
                // density 2.0 asks for a 360 dp adaptive banner.
                float density = displayMetrics.density;
                float width = (float) videoGallary.adViewContainer.getWidth();
                // before layout the container has no width, so the screen width is used
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(videoGallary, (int) ((width == 0.0f ? displayMetrics.widthPixels : width) / density));
                videoGallary.adView.setAdSize(adSize);
                // Unlike the image selection task, this request carries no collapsible extra, so
                // it asks for a plain adaptive banner.
                AdRequest adRequest = new AdRequest(new AdRequest.Builder(29));
                videoGallary.adView.loadAd(adRequest);
                videoGallary.adView.setAdListener(new AdLoadListener(videoGallary, 0));
        }
    }
}
