/*
 * Adapts one object to many callback interfaces: the methods that switch on kind pick a branch by
 * it, and each method casts target to the type its behaviour expects. The constructor's pairing of
 * kind and target must therefore match the callback the instance is later registered for. Static
 * helpers confine each zip entry under the output directory by canonical path before folders are
 * made, and extractEntries walks a list of entries through that check and then unzips each file
 * with the ZipModel held in target. A further helper generates banner query info either on a
 * background executor or on the calling thread, depending on two flags.
 */
package media.codec;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.internal.ads.AdExecutors;
import com.google.android.gms.internal.ads.QueryInfoGenerator;
import com.google.android.gms.internal.ads.VolleyErrorListener;
import com.google.android.gms.internal.ads.VolleyError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.ListenableFuture;
import com.google.android.gms.internal.ads.Flag;
import com.google.android.gms.internal.ads.SettableFuture;
import com.google.android.gms.internal.ads.AsyncCallable;
import com.google.android.gms.internal.ads.ClientFlags;
import com.google.android.gms.internal.ads.Flags;
import com.google.android.gms.internal.ads.LatencyListener;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.syrevio.videomaker.Activity.HomeActivity;
import com.syrevio.videomaker.Activity.MultiImageEditVideoActivity;
import com.syrevio.videomaker.Activity.SelectEffectActivity;
import com.syrevio.videomaker.Activity.SelectMusicActivity;
import com.syrevio.videomaker.Activity.ShareVideoActivity;
import com.syrevio.videomaker.Activity.SkipActivity;
import com.syrevio.videomaker.Activity.StartActivity;
import com.syrevio.videomaker.Activity.StartEndImageActivity;
import com.syrevio.videomaker.Activity.TextEditActivity;
import com.syrevio.videomaker.R;
import com.syrevio.videomaker.Util.MyApplication;
import com.syrevio.videomaker.nativetempltegoogle.TemplateView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.WeakHashMap;

import adclient.FlagRegistry;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import adtracking.AdLoadTracker;
import com.google.android.gms.common.api.ApiException;
import app.adapter.OnItemClickListener;
import app.ads.util.AdCloseListener;
import app.ads.util.OnItemSelectedListener;
import app.api.call.ApiConnection;
import app.tasks.Task;
import app.tasks.ResultTransform;
import app.ui.EffectDownloadTask;
import app.ui.ImageActionClickListener;
import app.ui.PermissionCallback;
import app.ui.StartClickListener;
import appset.AppSetIdClient;
import banner.BannerAdLoader;
import completion.CompletionListener;
import connection.ConnectionListener;
import dispatch.DispatchRunnable;
import lifecycle.StartListener;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.syrevio.videomaker.Util.AssetUtils;
import com.syrevio.videomaker.model.AppItem;
import com.syrevio.videomaker.model.EffectItem;
import com.syrevio.videomaker.model.ImageStore;
import com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener;
import progress.ProgressListener;
import selection.ImageSelectListener;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipModel;
import net.lingala.zip4j.progress.ProgressMonitor;
import net.lingala.zip4j.unzip.UnzipEngine;
import net.lingala.zip4j.util.InternalZipConstants;
import net.lingala.zip4j.util.Zip4jUtil;
import com.syrevio.videomaker.nativetempltegoogle.NativeTemplateStyle;

/** Shared callback; {@code kind} selects which behaviour an instance serves. */
public final class ItemSelectListener implements VolleyErrorListener, AsyncCallable, LatencyListener, ConnectionListener, ResultTransform, AccessibilityViewCommand,
        ProgressListener, OnItemClickListener, StartListener, CompletionListener, OnNativeAdLoadedListener,
        AdCloseListener, OnItemSelectedListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Only clone, onItemSelected, onAdClosed and openAppLink read this; every other callback
     * ignores it and acts on target directly.
     */
    public int kind;
    /**
     * Each method casts this to a fixed type, so a target that does not match the invoked callback
     * fails with ClassCastException only when that callback runs.
     */
    public Object target;

    /**
     * Kind 25 pairs with an empty list, which is the state clone copies for that kind.
     */
    public ItemSelectListener() {
        this.kind = 25;
        this.target = new ArrayList<>();
    }

    public ItemSelectListener(int kind, Object target){
        this.kind = kind;
        this.target = target;
    }

    /**
     * The null check runs before target is set, so a null model throws and yields no instance;
     * extractEntries later hands this model to every UnzipEngine it builds.
     */
    public ItemSelectListener(ZipModel model) throws ZipException {
        this.kind = 26;
        if ((model == null)) {
            throw new ZipException("ZipModel is null");
        } else {
            this.target = model;
            return;
        }
    }

    /**
     * The fade starts at 0.1 and ends at 0.6 of the swipe distance, and only start-to-end swipes
     * are accepted.
     */
    public ItemSelectListener(SwipeDismissBehavior behavior) {
        this.kind = 12;
        behavior.setStartAlphaSwipeDistance(0.1F);
        behavior.setEndAlphaSwipeDistance(0.6F);
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
    }

    /**
     * The two-argument constructor already sets kind to 10 with the group as target; the
     * reassignment leaves kind unchanged.
     */
    public ItemSelectListener(MaterialButtonToggleGroup group)
    {
        this(10, group);
        this.kind = 10;
    }

    public ItemSelectListener(int mode){
        this.kind = 25;
        this.target = new ArrayList();
    }

    /**
     * The destination is built by plain concatenation, so outPath must already end with a
     * separator, as extractEntries ensures. For example, "/data/out/" plus entry "a/b.txt" gives
     * "/data/out/a/b.txt", whose parent "/data/out/a" is created if absent. An entry with an empty
     * or null name creates nothing.
     */
    public static void createParentDirs(FileHeader fileHeader, String outPath) throws ZipException
    {
        if (!Zip4jUtil.isStringNotNullAndNotEmpty(outPath)) {
            throw new ZipException("Cannot check output directory structure...one of the parameters was null");
        } else {
            String fileName = fileHeader.getFileName();
            if (Zip4jUtil.isStringNotNullAndNotEmpty(null)) {
                fileName = null;
            }
            if (Zip4jUtil.isStringNotNullAndNotEmpty(fileName)) {
                String path = new StringBuffer(String.valueOf(outPath)).append(fileName).toString();
                // The containment check runs before mkdirs, so a name whose ".." segments resolve
                // outside outPath throws before any folder is created.
                checkInsideDir(outPath, path);
                try {
                    File file = new File(path);
                    File parent = new File(file.getParent());
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }
                } catch (Exception e) {
                    throw new ZipException(e);
                }
            }
        }
    }

    /**
     * An entry passes only if its canonical path equals the base or starts with the base plus a
     * separator. For example, base "/out" rejects "/outside/x", which would pass a bare
     * startsWith("/out").
     */
    private static void checkInsideDir(String outPath, String path) throws ZipException
    {
        try {
            // Canonical paths resolve "." and ".." segments and symbolic links before the prefix
            // test; an IOException while resolving becomes a ZipException.
            String base = new File(outPath).getCanonicalPath();
            String entry = new File(path).getCanonicalPath();
            if (!entry.equals(base) && !entry.startsWith(base + File.separator)) {
                throw new ZipException("Entry is outside of the output directory: " + path);
            }
        } catch (IOException e) {
            throw new ZipException(e);
        }
    }

    public static void generateBannerQueryInfo(Context context, AdRequest request, QueryInfoGenerationCallback callback)
    {
        AdFormat format = AdFormat.BANNER;
        // Flags are initialized before either flag is read below.
        Flags.initialize(context);
        if ((Boolean) ClientFlags.queryInfoOnBackgroundThread.get()) {
            Flag flag = Flags.backgroundLoad;
            if ((Boolean) FlagRegistry.instance.flagReader.get(flag)) {
                // When both flags are true the same context, format, request and callback go to a
                // DispatchRunnable on the background executor, and the method returns without
                // generating on the caller's thread.
                AdExecutors.background.execute(new DispatchRunnable(context, format, request, callback, 8, 0));
                return;
            }
        }
        // If either flag is off, generation starts on the calling thread using the request's data.
        new QueryInfoGenerator(context, format, request.requestData, 0).generate(callback);
    }

    @Override
    public final ListenableFuture call() {
        // The target is the banner loader; the returned future is that of the loader's pending
        // result for a "BANNER" load built from its own ad context.
        BannerAdLoader loader = (BannerAdLoader) target;
        return loader.createLoader(loader.adContext, null, "BANNER", null, null).pending.future();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException
    {
        switch (kind){
            case 25:
                // ArrayList.clone is shallow: the copy holds the same element references as
                // target.
                return ((ArrayList) target).clone();
            default:
                return super.clone();
        }
    }

    /**
     * Elapsed time is now minus the given start time in epoch milliseconds; a start of 1000 with
     * now at 1250 records 250.
     */
    @Override
    public final void onLoadSucceeded(int index, long time)
    {
        ((AdLoadTracker) target).tracker.recordSuccess(index, System.currentTimeMillis() - time);
    }

    /**
     * Shows the main ad layout, hides the custom one, and hands the new ad with a default style to
     * the template view.
     */
    @Override
    public final void onNativeAdLoaded(NativeAd ad)
    {
        ShareVideoActivity activity = (ShareVideoActivity) target;
        activity.mainAdLayout.setVisibility(View.VISIBLE);
        activity.customAdLayout.setVisibility(View.GONE);
        NativeAd previousAd = activity.nativeAd;
        // Any earlier ad is destroyed before the field is replaced, so the activity keeps only the
        // newest ad.
        if ((previousAd != null)) {
            previousAd.destroy();
        }
        activity.nativeAd = ad;
        NativeTemplateStyle style = new NativeTemplateStyle();
        TemplateView templateView = (TemplateView) activity.findViewById(R.id.my_template);
        templateView.setVisibility(View.VISIBLE);
        templateView.setStyles(style);
        templateView.setNativeAd(ad);
    }

    /**
     * Returns false without moving the view when the behaviour refuses to dismiss it.
     */
    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments)
    {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) target;
        if (behavior.canSwipeDismissView(view)) {
            boolean isRtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
            // The library keeps the direction private; the kind-12 constructor sets START_TO_END.
            int swipeDirection = SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END;
            // Dismiss towards the start edge for the direction and layout that point there.
            boolean towardsLeft = swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl
                    || swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl;
            // The view is shifted by its full width and made transparent; a 300-pixel view in a
            // right-to-left layout moves by -300.
            int width = view.getWidth();
            ViewCompat.offsetLeftAndRight(view, towardsLeft ? -width : width);
            view.setAlpha(0f);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onItemSelected(int position)
    {
        Object target = this.target;
        switch (this.kind) {
            // Kind 22 swaps the end-frame image; every other kind recolours the text field.
            case 22:
                try {
                    // If loading throws, including for a bad position, the error is printed and
                    // endFramePosition and the image keep their old state.
                    StartEndImageActivity activity = (StartEndImageActivity) target;
                    activity.endBitmap = AssetUtils.loadBitmap(activity, activity.endAssetPaths[position]);
                    StartEndImageActivity.endFramePosition = position;
                    // Position 0 hides the end image, while the loaded bitmap stays in endBitmap.
                    if ((position == 0)) {
                        activity.endImage.setVisibility(View.GONE);
                    } else {
                        activity.endImage.setVisibility(View.VISIBLE);
                        activity.endImage.setImageBitmap(activity.endBitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                {
                    // This branch has no try, so a position outside textColors throws
                    // ArrayIndexOutOfBoundsException to the caller.
                    TextEditActivity activity = (TextEditActivity) target;
                    activity.editText.setTextColor(TextEditActivity.textColors[position]);
                    activity.editText.setHintTextColor(TextEditActivity.textColors[position]);
                    return;
                }
        }
    }

    /**
     * Elapsed time is computed as in onLoadSucceeded; the error text is passed along with two null
     * arguments.
     */
    @Override
    public final void onLoadFailed(int index, long requestTime, String error)
    {
        ((AdLoadTracker) target).tracker.recordFailure(index, System.currentTimeMillis() - requestTime, null, null, error);
    }

    @Override
    public final void onStarted()
    {
    }

    @Override
    public final void onAdClosed()
    {
        Object target = this.target;
        switch (this.kind) {
            // Kind 20 reaches the activity through the permission callback's StartClickListener
            // and starts HomeActivity from it.
            case 20:
                {
                    PermissionCallback callback = (PermissionCallback) target;
                    ((StartClickListener) callback.listener).activity.startActivity(
                            new Intent(((StartClickListener) callback.listener).activity, HomeActivity.class));
                    return;
                }
            default:
                // Every other kind opens the multi-image editor from the image-action listener's
                // activity, passing a new ImageStore and false.
                AssetUtils.openActivity(((ImageActionClickListener) target).activity,
                        MultiImageEditVideoActivity.class, new ImageStore(), false);
                return;
        }
    }

    /**
     * Entries are handled in list order and the loop stops at the first failure; entries already
     * written stay on disk. Each failure after the null check reports to the progress monitor and
     * then surfaces as a ZipException. This needs the instance built with a ZipModel, since file
     * entries unzip through target.
     */
    public final void extractEntries(ArrayList fileHeaders, ProgressMonitor progressMonitor, String outputPath)
            throws ZipException
    {
        for (int i = 0; i < fileHeaders.size(); i++) {
            FileHeader header = (FileHeader) fileHeaders.get(i);
            // A null entry ends the whole extraction with a ZipException.
            if (header == null) {
                throw new ZipException("fileHeader is null");
            }
            String outputDir;
            try {
                String separator = InternalZipConstants.FILE_SEPARATOR;
                // The path is given a trailing separator for each entry, for example "/sdcard/out"
                // becomes "/sdcard/out/", which createParentDirs and the concatenation below
                // depend on.
                if (!outputPath.endsWith(separator)) {
                    outputDir = new StringBuffer(outputPath).append(separator).toString();
                } else {
                    outputDir = outputPath;
                }
                // Directory entries skip parent creation here; the second block creates the
                // directory itself.
                if (!header.isDirectory()) {
                    createParentDirs(header, outputDir);
                }
            } catch (ZipException failure) {
                progressMonitor.endProgressMonitorError(failure);
                throw failure;
            } catch (Exception failure) {
                progressMonitor.endProgressMonitorError(failure);
                throw new ZipException(failure);
            }
            try {
                if (header.isDirectory()) {
                    String fileName = header.getFileName();
                    if (Zip4jUtil.isStringNotNullAndNotEmpty(fileName)) {
                        String path = new StringBuffer(String.valueOf(outputDir)).append(fileName).toString();
                        // Directory entries get the same containment check as file entries before
                        // mkdirs.
                        checkInsideDir(outputDir, path);
                        File directory = new File(path);
                        if (!directory.exists()) {
                            directory.mkdirs();
                        }
                    }
                } else {
                    // File entries are written by UnzipEngine from the model held in target, into
                    // the separator-terminated directory.
                    new UnzipEngine((ZipModel) target, header).unzipFile(progressMonitor, outputDir, null, null);
                }
            } catch (Exception e) {
                try {
                    // Rethrowing lets a ZipException pass on unchanged while any other exception
                    // is wrapped, with the progress monitor told in both cases.
                    throw e;
                } catch (ZipException failure) {
                    progressMonitor.endProgressMonitorError(failure);
                    throw failure;
                } catch (Exception failure) {
                    progressMonitor.endProgressMonitorError(failure);
                    throw new ZipException(failure);
                }
            }
        }
    }

    /**
     * Kind 18 launches from SkipActivity, any other kind from StartActivity; both read the link at
     * pos from the static cachedItems list. An out-of-range pos or a failed launch is caught, and
     * only the StartActivity branch prints the stack trace.
     */
    public final void openAppLink(int pos)
    {
        Object target = this.target;
        switch (this.kind) {
            case 18:
                try {
                    MyApplication application = ((SkipActivity) target).app;
                    Uri uri = Uri.parse(((AppItem) MyApplication.cachedItems.get(pos)).link);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    ((SkipActivity) target).startActivity(intent);
                } catch (Exception e) {
                }
                return;
            default:
                try {
                    MyApplication application = ((StartActivity) target).app;
                    Uri uri = Uri.parse(((AppItem) MyApplication.cachedItems.get(pos)).link);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    ((StartActivity) target).startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public final void onProgress(float progress)
    {
    }

    /**
     * The target's owner must be a SelectEffectActivity whose effects list holds EffectItem
     * entries.
     */
    @Override
    public final void onItemClick(int position)
    {
        ImageSelectListener listener = (ImageSelectListener) target;
        MyApplication application = ((SelectEffectActivity) listener.owner).appContext;
        String previousEffect = SelectEffectActivity.effectUrl;
        MyApplication application1 = ((SelectEffectActivity) listener.owner).appContext;
        // The static effectUrl is updated before the task starts and is passed to it.
        SelectEffectActivity.effectUrl = ((EffectItem) ((SelectEffectActivity) listener.owner).effects.get(position)).zipUrl;
        // The download task is given the same URL that was just stored in the static field.
        new EffectDownloadTask((SelectEffectActivity) listener.owner).execute(new String[]{SelectEffectActivity.effectUrl});
    }

    /**
     * Forwards to the Handler held in target.
     */
    public final void sendEmptyMessage(int what){
        ((Handler) target).sendEmptyMessage(what);
    }

    public final Message obtainMessage(int what, Object obj){
        return ((Handler) target).obtainMessage(what, obj);
    }

    /**
     * Connection events are forwarded unchanged to the ApiConnection in target.
     */
    @Override
    public final void onSuspended(int cause){
        ((ApiConnection) target).onSuspended(cause);
    }

    @Override
    public final void onReady(){
        ((ApiConnection) target).onReady();
    }

    /**
     * Only failed, non-canceled tasks whose exception is an ApiException are remapped by status
     * code.
     */
    @Override
    public final Object apply(Task task){
        AppSetIdClient client = (AppSetIdClient) target;
        // Successful results, canceled tasks and failures that are not an ApiException are
        // returned unchanged.
        if (!task.isSuccessful() && !task.canceled) {
            Exception exception = task.getException();
            if (exception instanceof ApiException) {
                int statusCode = ((ApiException) exception).getStatusCode();
                // The codes 43001, 43002, 43003 and 17 take the else branch and are replaced by
                // the client's fallback fetch. Code 43000 and code 15 become new plain exceptions,
                // and any other code returns the original task.
                if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
                    Exception failure;
                    if (statusCode == 43000) {
                        failure = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                    } else {
                        if (statusCode != 15) {
                            return task;
                        }
                        failure = new Exception("The operation to get app set ID timed out. Please try again later.");
                    }
                    // The replacement task carries only a message, so the status code is not
                    // available to later handlers.
                    task = androidx.activity.result.Tasks.forException(failure);
                } else {
                    task = client.fallback.fetch();
                }
            }
        }
        return task;
    }

    /**
     * Completes the future in target exceptionally with the Volley error.
     */
    @Override
    public final void onErrorResponse(VolleyError error){
        SettableFuture future = (SettableFuture) target;
        future.setException(error);
    }

    /**
     * Kind 13: the home overflow menu (R.menu.popup_menu). Rate and More open the app's store page;
     * Share sends the app's store link as text.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item)
    {
        HomeActivity activity = (HomeActivity) target;
        // The link is built from the running package name, so it follows whatever package the app
        // is installed under.
        String storeLink = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        try {
            if (item.getItemId() == R.id.menu_rate || item.getItemId() == R.id.menu_more) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
                return true;
            }
            if (item.getItemId() == R.id.menu_share) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Make your own video using " + storeLink);
                activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unmatched ids, and exceptions from starting an activity, end here, so the menu treats
        // the click as unhandled.
        return false;
    }

    /**
     * The work is posted to the activity's UI thread as a UiRunnable built with 29 and this
     * instance.
     */
    @Override
    public final void onFinished()
    {
        ((SelectMusicActivity) target).runOnUiThread(new androidx.activity.UiRunnable(29, this));
    }
}
