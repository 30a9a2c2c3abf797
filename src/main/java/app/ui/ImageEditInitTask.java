/*
 * Runs one of three setup jobs for the image editor, picked by the type code. Code 1 runs first on
 * the calling thread: it resets the sticker view and fills the sticker strip from assets. It also
 * gives the filter strip its layout, creates a progress dialog and starts a new thread that runs
 * code 0. Code 0 renders the activity's edit bitmap through each GL filter program into a
 * FilterItem, then posts the list to the UI thread through TaskRunnable code 6. Any other code
 * builds an adaptive banner ad sized to its container.
 */
package app.ui;

import android.util.DisplayMetrics;
import android.view.Display;

import androidx.recyclerview.widget.LinearLayoutManager;

import render.GpuImage;
import com.syrevio.videomaker.Activity.ImageEditActivity;
import com.syrevio.videomaker.Util.MyApplication;

import java.io.File;
import java.util.ArrayList;

import app.adapter.ResourceListAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import selection.ImageSelectListener;
import filter.BeautyProgram;
import filter.BlendProgram;
import filter.BrightnessProgram;
import filter.ContrastProgram;
import filter.CurvesProgram;
import filter.FadeProgram;
import filter.GlProgram;
import filter.GrayProgram;
import filter.HueProgram;
import filter.InvertProgram;
import filter.NoiseProgram;
import filter.SepiaProgram;
import filter.SketchProgram;
import filter.TintProgram;
import filter.ValenciaProgram;
import filter.VignetteProgram;
import filter.WarmthProgram;
import filter.WhiteCatProgram;
import com.syrevio.videomaker.Util.AssetUtils;
import com.syrevio.videomaker.model.FilterItem;
import render.GpuImageRenderer;
import app.tasks.TaskRunnable;
import app.ads.util.ExportUtils;
import app.ads.util.RecyclerClickListener;

public final class ImageEditInitTask implements Runnable {
    /**
     * Chooses the job run() performs; code 1 itself creates and starts a code 0 task.
     */
    public final int type;
    public final ImageEditActivity activity;

    @Override
    public final void run() {
        ImageEditActivity activity = this.activity;
        switch (this.type) {
            case 0:
                // Render a preview of every filter, then hand the list to the UI thread
                ArrayList filterItems = new ArrayList();
                File tempDir = ExportUtils.tempFolder;
                // The order of this list is the order of the resulting FilterItem list. Some
                // program classes appear several times with different variant numbers, and each
                // entry yields its own preview.
                ArrayList glProgramList = new ArrayList();
                glProgramList.add(new BeautyProgram(0));
                glProgramList.add(new ValenciaProgram(1));
                glProgramList.add(new ValenciaProgram(2));
                glProgramList.add(new GrayProgram(3));
                glProgramList.add(new WhiteCatProgram(0));
                glProgramList.add(new ContrastProgram(2));
                glProgramList.add(new GrayProgram(4));
                glProgramList.add(new ContrastProgram(1));
                glProgramList.add(new WhiteCatProgram(1));
                glProgramList.add(new SepiaProgram());
                glProgramList.add(new VignetteProgram());
                glProgramList.add(new BrightnessProgram(0));
                glProgramList.add(new CurvesProgram(0));
                glProgramList.add(new BlendProgram(0));
                glProgramList.add(new HueProgram());
                glProgramList.add(new CurvesProgram(1));
                glProgramList.add(new SketchProgram());
                glProgramList.add(new CurvesProgram(2));
                glProgramList.add(new CurvesProgram(3));
                glProgramList.add(new BlendProgram(1));
                glProgramList.add(new CurvesProgram(4));
                glProgramList.add(new BeautyProgram(1));
                glProgramList.add(new WarmthProgram(0));
                glProgramList.add(new TintProgram());
                glProgramList.add(new ValenciaProgram(0));
                glProgramList.add(new WarmthProgram(1));
                glProgramList.add(new CurvesProgram(5));
                glProgramList.add(new WarmthProgram(2));
                glProgramList.add(new FadeProgram());
                glProgramList.add(new ContrastProgram(0));
                glProgramList.add(new GrayProgram(0));
                glProgramList.add(new GrayProgram(1));
                glProgramList.add(new InvertProgram());
                glProgramList.add(new GrayProgram(2));
                glProgramList.add(new NoiseProgram());

                for (GlProgram program : (ArrayList<GlProgram>) glProgramList) {
                    FilterItem filterItem = new FilterItem();
                    // A fresh GpuImage per program keeps each preview's filter and renderer apart.
                    // The program is also queued on the renderer through runOnDraw with
                    // TaskRunnable code 11 before the render request and the bitmap read.
                    GpuImage gpuImage = new GpuImage(MyApplication.getInstance());
                    gpuImage.filter = program;
                    GpuImageRenderer renderer = (GpuImageRenderer) gpuImage.renderer;
                    renderer.runOnDraw(new TaskRunnable(renderer, 11, program));
                    gpuImage.requestRender();
                    // Every pass starts from the same editBitmap, and each pass stores its
                    // filtered result in its own item.
                    filterItem.bitmap = gpuImage.getBitmapWithFilterApplied(activity.editBitmap);
                    filterItem.filter = program;
                    filterItems.add(filterItem);
                }
                // Views may only be touched on the UI thread, so the finished list is handed over
                // through runOnUiThread rather than used from this background thread.
                activity.runOnUiThread(new TaskRunnable(this, 6, filterItems));
                return;

            case 1:
                ExportUtils.resetStickerView(ImageEditActivity.stickerView);
                activity.stickerNames = AssetUtils.loadStickerNames(activity);
                activity.stickerAdapter = new ResourceListAdapter(activity.stickerNames, activity, 2);
                activity.stickerRecycler.setHasFixedSize(true);
                activity.stickerRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                activity.stickerRecycler.setAdapter(activity.stickerAdapter);
                // RecyclerView has no item click callback of its own, so taps on sticker items
                // reach ImageSelectListener code 13 through this touch-listener helper.
                activity.stickerRecycler.addOnItemTouchListener(new RecyclerClickListener(activity.getApplicationContext(), new ImageSelectListener(13, activity)));
                LinearLayoutManager manager = new LinearLayoutManager(activity);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // The filter strip gets its horizontal layout now; the previews that fill it are
                // computed on the thread started below.
                activity.filterRecycler.setLayoutManager(manager);
                activity.filterRecycler.setHasFixedSize(true);
                activity.progressDialog = ExportUtils.createProgressDialog(activity);
                // Rendering all 35 filter previews is slow, so it runs on its own thread instead
                // of holding up this setup.
                new Thread(new ImageEditInitTask(activity, 0)).start();
                return;

            default:
                // Load an adaptive banner sized to the container width
                activity.adView = new AdView(activity);
                activity.adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                activity.adViewContainer.removeAllViews();
                activity.adViewContainer.addView(activity.adView);
                Display display = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                float density = metrics.density;
                // Before the container has been laid out its width reads 0, so the full screen
                // width in pixels is used instead.
                float width = activity.adViewContainer.getWidth();
                if (width == 0.0d) {
                    width = metrics.widthPixels;
                }
                // The adaptive size call takes a width in dp. For example, 1080 px at density 2.75
                // gives 392.7, which the int cast truncates to 392.
                activity.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (width / density)));
                AdRequest.Builder builder = new AdRequest.Builder(29);
                activity.adView.loadAd(new AdRequest(builder));
                // AdLoadListener code 2 receives the load events for this banner.
                activity.adView.setAdListener(new AdLoadListener(activity, 2));
                return;
        }
    }

    public ImageEditInitTask(ImageEditActivity imageEditActivity, int type) {
        this.type = type;
        this.activity = imageEditActivity;
    }
}
