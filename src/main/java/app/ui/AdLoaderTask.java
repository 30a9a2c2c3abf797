/*
 * Runs one job on a target object, chosen by a kind fixed at construction, so one Runnable type
 * can be posted for unrelated work. Kinds 0, 1 and 4 build an adaptive banner ad for
 * SelectMusicActivity, SingleImageEditVideoActivity or VideoEditActivity. Kind 2 switches a
 * listener's activity between its offline view and its content view, and kind 3 shows a splash ad
 * when a config value matches. Kind 5 hands AdManager.instance to a listener, 6 and 7 do GL work,
 * and 8 and every unmatched kind draw a frame. The target's runtime type must match the cast for
 * its kind, or run throws ClassCastException.
 */
package app.ui;

import android.opengl.GLES20;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import render.GpuImage;
import com.syrevio.videomaker.Activity.SelectMusicActivity;
import com.syrevio.videomaker.Activity.SingleImageEditVideoActivity;
import com.syrevio.videomaker.Activity.SplashActivity;
import com.syrevio.videomaker.Activity.VideoEditActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import callback.CallbackHolder;
import com.syrevio.videomaker.Util.AssetUtils;
import render.GlRenderer;
import render.GlTask;
import texture.TextureHolder;
import util.AdHelper;
import util.AdManager;

public final class AdLoaderTask implements Runnable {
    /**
     * Object the job acts on; each case casts it to the type that case needs.
     */
    public final Object target;
    /**
     * Selects the case in run; a value with no case of its own falls to default.
     */
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                SelectMusicActivity activity = (SelectMusicActivity) target;
                (activity.adView = new AdView(activity)).setAdUnitId("YOUR_AD_UNIT_ID");
                // Clearing the container first leaves the new AdView as its only child, so running
                // the task again does not stack banners.
                activity.adContainer.removeAllViews();
                activity.adContainer.addView(activity.adView);
                Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                defaultDisplay.getMetrics(metrics);
                // Density turns pixels into dp for the adaptive size: a container of width 0 on a
                // 1080-pixel screen at density 2.75 gives 1080 / 2.75 = 392.7, which is cut to 392
                // dp.
                float density = metrics.density;
                // getWidth is in pixels and is 0 until the container has been laid out.
                float width = activity.adContainer.getWidth();
                // fall back to the screen width while the container is not laid out yet
                AdSize size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) ((width == 0.0F ? metrics.widthPixels : width) / density));
                activity.adView.setAdSize(size);
                AdRequest.Builder builder = new AdRequest.Builder(29);
                AdRequest request = new AdRequest(builder);
                activity.adView.loadAd(request);
                // AdLoadListener with kind 5 is bound to this activity.
                activity.adView.setAdListener(new AdLoadListener(activity, 5));
                break;
            }
            case 1: {
                SingleImageEditVideoActivity activity = (SingleImageEditVideoActivity) target;
                (activity.adView = new AdView(activity)).setAdUnitId("YOUR_AD_UNIT_ID");
                activity.adContainer.removeAllViews();
                activity.adContainer.addView(activity.adView);
                Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                defaultDisplay.getMetrics(metrics);
                float density = metrics.density;
                // Same sizing as kind 0.
                float width = activity.adContainer.getWidth();
                // fall back to the screen width while the container is not laid out yet
                AdSize size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) ((width == 0.0F ? metrics.widthPixels : width) / density));
                activity.adView.setAdSize(size);
                // The collapsible extra set to bottom asks AdMob for a banner that collapses
                // toward the bottom edge; only this kind adds it to the request.
                Bundle bundle = new Bundle();
                bundle.putString("collapsible", "bottom");
                AdRequest.Builder builder = new AdRequest.Builder(29);
                builder.addExtras(bundle);
                AdRequest request = new AdRequest(builder);
                activity.adView.loadAd(request);
                // SingleImageAdListener with kind 1 handles this banner's events.
                activity.adView.setAdListener(new SingleImageAdListener(activity, 1));
                break;
            }
            case 2: {
                SkipClickListener listener = (SkipClickListener) target;
                // Connectivity is read on each run, so posting the task again updates the views.
                if (AssetUtils.isNetworkAvailable(listener.activity)) {
                    // Exactly one of the offline view and the content view is shown.
                    listener.activity.pleaseLayout.setVisibility(View.GONE);
                    listener.activity.noInternetLayout.setVisibility(View.GONE);
                    listener.activity.adLayout.setVisibility(View.VISIBLE);
                } else {
                    listener.activity.pleaseLayout.setVisibility(View.GONE);
                    listener.activity.noInternetLayout.setVisibility(View.VISIBLE);
                    listener.activity.adLayout.setVisibility(View.GONE);
                }
                break;
            }
            case 3: {
                // The values are compared ignoring case, and on a mismatch nothing is shown. The
                // target is cast only inside the branch, so on a mismatch it is never cast.
                if (SplashActivity.configValue.equalsIgnoreCase(SplashActivity.expectedValue)) {
                    SplashActivity splash = (SplashActivity) target;
                    AdManager.getInstance(splash).showAd(splash);
                }
                break;
            }
            case 4: {
                VideoEditActivity activity = (VideoEditActivity) target;
                (activity.adView = new AdView(activity)).setAdUnitId("YOUR_AD_UNIT_ID");
                activity.adContainer.removeAllViews();
                activity.adContainer.addView(activity.adView);
                Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                defaultDisplay.getMetrics(metrics);
                float density = metrics.density;
                float width = activity.adContainer.getWidth();
                // fall back to the screen width while the container is not laid out yet
                AdSize size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) ((width == 0.0F ? metrics.widthPixels : width) / density));
                activity.adView.setAdSize(size);
                AdRequest.Builder builder = new AdRequest.Builder(29);
                AdRequest request = new AdRequest(builder);
                activity.adView.loadAd(request);
                // AdStateListener with kind 0 is bound to the video edit screen.
                activity.adView.setAdListener(new AdStateListener(activity, 0));
                break;
            }
            // Unwraps the CallbackHolder's owner as an AdHelper and passes its listener the static
            // AdManager.instance as it stands when the task runs.
            case 5: {
                ((AdHelper) ((CallbackHolder) target).owner).listener.dispatch(AdManager.instance);
                break;
            }
            case 6: {
                // execute runs while this thread holds the GlTask's monitor. notify, which Java
                // allows only under that monitor, then wakes one thread waiting on the same
                // object.
                synchronized ((GlTask) ((GpuImage) target).filter) {
                    ((GlTask) ((GpuImage) target).filter).execute();
                    ((GlTask) ((GpuImage) target).filter).notify();
                }
                break;
            }
            case 7: {
                // glDeleteTextures takes an array, so the single id is wrapped in one. The call
                // acts on the GL context that is current on the thread running it.
                int[] textures = new int[1];
                TextureHolder holder = (TextureHolder) target;
                textures[0] = holder.textureId;
                GLES20.glDeleteTextures(1, textures, 0);
                // -1 marks the holder as having no texture, so the freed id is not used again
                // through it.
                holder.textureId = -1;
                break;
            }
            case 8: {
                ((GlRenderer) target).drawFrame();
                break;
            }
            // Same as kind 8.
            default: {
                ((GlRenderer) target).drawFrame();
                break;
            }
        }
    }

    public AdLoaderTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
