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

/**
 * Task 0 scans gallery videos into folders; any other task loads the banner ad for
 * ActVideoGallary.
 */
public final class VideoGalleryLoadTask implements Runnable {
    public final int task;
    public final ActVideoGallary gallery;


    public VideoGalleryLoadTask(ActVideoGallary gallery, int i) {
        this.task = i;
        this.gallery = gallery;
    }

    @Override
    public final void run() {
        int i2;
        FrameItem videoItem;
        int task = this.task;
        ActVideoGallary videoGallary = this.gallery;
        switch (task) {
            case 0:

                Cursor query = videoGallary.getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "bucket_display_name", "duration"}, null, null, "datetaken DESC");
                int columnIndexOrThrow = query.getColumnIndexOrThrow("_data");
                int columnIndexOrThrow2 = query.getColumnIndexOrThrow("bucket_display_name");
                int columnIndexOrThrow3 = query.getColumnIndexOrThrow("duration");
                i2 = 0;
                while (query.moveToNext()) {

                    try {
                        // Videos with no bucket name are grouped under the folder name "0", the
                        // same as the image scan.
                        String string = query.getString(columnIndexOrThrow2) == null ? "0" : query.getString(columnIndexOrThrow2);
                        String string2 = query.getString(columnIndexOrThrow);
                        // Duration is kept as the raw column string, not parsed.
                        String string3 = query.getString(columnIndexOrThrow3);
                        int i3 = 0;
                        // Finds the matching folder index; folderFound is true only when a name
                        // matches.
                        while (true) {
                            if (i3 < ActVideoGallary.videoFolders.size()) {
                                if (((ImageFolder) ActVideoGallary.videoFolders.get(i3)).folderName.equals(string)) {
                                    videoGallary.folderFound = true;
                                    i2 = i3;
                                    break;
                                } else {
                                    videoGallary.folderFound = false;
                                    i3++;
                                }
                            } else {
                                break;
                            }
                        }
                        if (videoGallary.folderFound) {
                            // Appending builds a new list and stores it back into the folder.
                            ArrayList arrayList = new ArrayList();
                            FrameItem videoItem2 = new FrameItem();
                            videoItem2.path = string2;
                            videoItem2.duration = string3;
                            videoItem2.selected = 0;
                            arrayList.addAll(((ImageFolder) ActVideoGallary.videoFolders.get(i2)).items);
                            arrayList.add(videoItem2);
                            ((ImageFolder) ActVideoGallary.videoFolders.get(i2)).items = arrayList;
                        } else {
                            ArrayList arrayList2 = new ArrayList();
                            videoItem = new FrameItem();
                            videoItem.path = string2;
                            videoItem.duration = string3;
                            videoItem.selected = 0;
                            arrayList2.add(videoItem);
                            ImageFolder imageFolder = new ImageFolder();
                            imageFolder.folderName = string;
                            imageFolder.items = arrayList2;
                            ActVideoGallary.videoFolders.add(imageFolder);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                query.close();

                videoGallary.runOnUiThread(new androidx.activity.UiRunnable(23,this));

                return;

            default:

                videoGallary.adController = new AdView(videoGallary);
                videoGallary.adController.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                videoGallary.adViewContainer.removeAllViews();
                videoGallary.adViewContainer.addView(videoGallary.adController);
                Display defaultDisplay = videoGallary.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                float density = displayMetrics.density;
                float width = (float) videoGallary.adViewContainer.getWidth();
                // before layout the container has no width, so the screen width is used
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(videoGallary, (int) ((width == 0.0f ? displayMetrics.widthPixels : width) / density));
                videoGallary.adController.setAdSize(adSize);
                AdRequest adRequest = new AdRequest(new AdRequest.Builder(29));
                videoGallary.adController.loadAd(adRequest);
                // Listener kind 0 is the ActVideoGallary branch of AdLoadListener.
                videoGallary.adController.setAdListener(new AdLoadListener(videoGallary, 0));
        }
    }
}
