package androidx.activity;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.syrevio.videomaker.Activity.HomeActivity;
import com.syrevio.videomaker.Activity.ImageEditActivity;
import com.syrevio.videomaker.Activity.MultiImageEditVideoActivity;
import com.syrevio.videomaker.Activity.MyCreationActivity;
import com.syrevio.videomaker.Activity.SelectMusicActivity;
import com.syrevio.videomaker.Util.MyApplication;
import com.syrevio.videomaker.model.ImageStore;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import app.ads.util.ExportUtils;
import app.tasks.TaskRunnable;
import app.ui.AdLoadListener;
import app.ui.RenderTask;
import app.ui.SelectImageLoadTask;
import app.ui.VideoGalleryLoadTask;
import media.codec.ItemSelectListener;

/**
 * The app's shared Runnable; kind picks the step it runs and what target must be. Most kinds are
 * posted to the UI thread by a worker that has just finished.
 */
public final class UiRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * kind and target must match as in run; a mismatched pair fails there with ClassCastException.
     */
    public UiRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 23:
                // The video scan is done: the folder list and the first folder's videos are shown.
                ((VideoGalleryLoadTask) this.target).gallery.showFolders();
                return;
            case 24: {
                // The photo picked on the home screen is decoded into pendingItems: it opens in the
                // photo editor, which goes on to the single-image video screen (flag true).
                HomeActivity home = (HomeActivity) ((TaskRunnable) this.target).resultListener;
                ImageStore store = new ImageStore();
                // The photo just added is the last pending item; an empty list would give index
                // -1.
                store.index = MyApplication.pendingItems.size() - 1;
                store.flag = true;
                Intent intent = new Intent(home, ImageEditActivity.class);
                intent.putExtra("mIntentData", store);
                home.startActivity(intent);
                return;
            }
            case 25: {
                // Half a second after processing starts: the progress dialog closes and the preview
                // plays the frames made so far, with the music.
                MultiImageEditVideoActivity activity = ((RenderTask) this.target).activity;
                ExportUtils.dismissDialog(activity.progressDialog);
                activity.playPauseButton.setVisibility(View.GONE);
                activity.resumePlayer();
                activity.startPreview();
                return;
            }
            case 26: {
                // Adaptive banner for the creation list, sized to the container width.
                MyCreationActivity activity = (MyCreationActivity) this.target;
                activity.adView = new AdView(activity);
                activity.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                activity.adViewContainer.removeAllViews();
                activity.adViewContainer.addView(activity.adView);
                Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                float density = displayMetrics.density;
                float width = (float) activity.adViewContainer.getWidth();
                // before layout the container has no width, so the screen width is used
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) ((width == 0.0f ? displayMetrics.widthPixels : width) / density));
                activity.adView.setAdSize(adSize);
                AdRequest adRequest = new AdRequest(new AdRequest.Builder(29));
                activity.adView.loadAd(adRequest);
                // Listener kind 3 is the MyCreationActivity branch of AdLoadListener.
                activity.adView.setAdListener(new AdLoadListener(activity, 3));
                return;
            }
            case 27:
                // The picked photos are decoded: the arrange screen opens.
                ((SelectImageLoadTask) this.target).activity.showArrange();
                return;
            case 28:
                // The photo scan is done: the folder list and the first folder's photos are shown.
                ((SelectImageLoadTask) this.target).activity.showFolders();
                return;
            // Every kind other than 23 to 28 lands here, so a new kind needs its own case.
            default: {
                // Kind 29: the chosen song is written to the music file: back to the editor.
                ((SelectMusicActivity) ((ItemSelectListener) this.target).target).onMusicReady();
                return;
            }
        }
    }
}
