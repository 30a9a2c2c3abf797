/*
 * Multipurpose Runnable: mode picks one deferred action, and task and resultListener hold that
 * action's two operands, cast differently in each case. Mode 0 runs a Callable and completes a
 * Task with its value or error. Modes 1 to 4 handle text-field end icons and the dropdown popup
 * state. Modes 5 to 10 update activities after loading work or parse a JSON config. Modes 11 and
 * 12 set up an OpenGL program and a texture. Any other mode drains a TaskQueue. In every case the
 * constructor must be given operands of the types that case casts to, or run() throws
 * ClassCastException.
 */
package app.tasks;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import app.adapter.FilterAdapter;
import app.context.LogTag;
import app.dispatch.Dispatcher;
import app.errors.Logger;
import app.ads.util.AdConfig;
import app.ads.util.ExportUtils;
import app.queue.TaskQueue;
import render.GpuImageRenderer;
import app.textfield.ClearTextEndIconDelegate;
import app.textfield.DropdownEndIconDelegate;
import app.textfield.EndIconHolder;
import app.textfield.PasswordToggleEndIconDelegate;
import app.textfield.PopupState;
import app.ui.ImageEditInitTask;
import app.ui.SplashCallback;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.AdsCallable;
import com.syrevio.videomaker.Activity.HomeActivity;
import com.syrevio.videomaker.Activity.ImageEditActivity;
import com.syrevio.videomaker.Activity.SingleImageEditVideoActivity;
import com.syrevio.videomaker.Activity.SplashActivity;
import com.syrevio.videomaker.Activity.VideoEditActivity;
import com.syrevio.videomaker.Util.AssetUtils;
import com.syrevio.videomaker.Util.MyApplication;
import com.syrevio.videomaker.model.AppItem;

import filter.GlProgram;
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;
import player.VideoPlayer;
import texture.TextureHolder;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaskRunnable implements Runnable {
    // Selects which deferred action run() performs.
    public final int mode;
    /**
     * Not final because the queue-draining mode replaces it with each next runnable it takes from
     * the queue.
     */
    public Object task;
    public final Object resultListener;

    /**
     * Mode 0 constructor: the callable's outcome becomes the result or the exception of the given
     * task.
     */
    public TaskRunnable(Task task, AdsCallable callable) {
        this.mode = 0;
        this.task = task;
        this.resultListener = callable;
    }

    /**
     * General constructor; the types of the operands must match what run() casts them to for the
     * given mode.
     */
    public TaskRunnable(Object resultListener, int mode, Object task) {
        this.mode = mode;
        this.resultListener = resultListener;
        this.task = task;
    }

    @Override
    public final void run() {
        // Used as the JSON array index in mode 8 and as the count of tasks run in a row in the
        // default mode; neither mode uses it more than once per run.
        int i = 0;
        switch (mode) {
            case 0:
                // An Exception is stored on the task as is; any other Throwable, such as an Error,
                // is wrapped in a RuntimeException so the task still completes with an Exception.
                try {
                    ((Task) this.task).setResult(((Callable) this.resultListener).call());
                } catch (Exception e) {
                    ((Task) this.task).setException(e);
                } catch (Throwable throwable) {
                    ((Task) this.task).setException(new RuntimeException(throwable));
                }
                break;
            // Modes 1, 3 and 4 detach the text watcher of the end-icon delegate held as the
            // holder's owner from the field passed as task; they differ only in the delegate type.
            case 1:
                ((EditText) this.task).removeTextChangedListener(((ClearTextEndIconDelegate) ((EndIconHolder) this.resultListener).owner).textWatcher);
                break;
            case 2:
                // Reads the current popup visibility and notifies the dropdown delegate before
                // storing the value on that same delegate.
                boolean popupShowing = ((AutoCompleteTextView) this.task).isPopupShowing();
                PopupState popupState = (PopupState) this.resultListener;
                ((DropdownEndIconDelegate) popupState.controller).onPopupShowingChanged(popupShowing);
                ((DropdownEndIconDelegate) popupState.controller).popupShowing = popupShowing;
                break;
            case 3:
                ((AutoCompleteTextView) this.task).removeTextChangedListener(((DropdownEndIconDelegate) ((EndIconHolder) this.resultListener).owner).textWatcher);
                break;
            case 4:
                ((EditText) this.task).removeTextChangedListener(((PasswordToggleEndIconDelegate) ((EndIconHolder) this.resultListener).owner).textWatcher);
                break;
            case 5:
                // Loads the image at the path in task and appends it to the shared pending list.
                // It then passes this runnable, with code 24, to the home activity's UI thread
                // through runOnUiThread.
                MyApplication.pendingItems.add(AssetUtils.loadImage((String) this.task));
                ((HomeActivity) this.resultListener).runOnUiThread(new androidx.activity.UiRunnable(24, this));
                break;
            case 6:
                ImageEditInitTask imageEditInitTask = (ImageEditInitTask) this.resultListener;
                // Builds the filter adapter from the list in task, installs it on the recycler,
                // refreshes it and then dismisses the progress dialog.
                RecyclerView.Adapter recyclerAdapter = new FilterAdapter(imageEditInitTask.activity, (ArrayList) this.task, imageEditInitTask.activity);
                ImageEditActivity imageEditActivity = imageEditInitTask.activity;
                imageEditActivity.filterRecycler.setAdapter(recyclerAdapter);
                recyclerAdapter.notifyDataSetChanged();
                ExportUtils.dismissDialog(imageEditActivity.progressDialog);
                break;
            case 7:
                SingleImageEditVideoActivity singleImageEditVideoActivity = (SingleImageEditVideoActivity) this.resultListener;
                // Wraps the slide index back to 0 once it passes lastIndex, before the slides in
                // task are shown; for example, slideIndex 5 with lastIndex 4 becomes 0.
                if (singleImageEditVideoActivity.slideIndex > singleImageEditVideoActivity.lastIndex) {
                    singleImageEditVideoActivity.slideIndex = 0;
                }
                singleImageEditVideoActivity.showSlideshow((ArrayList) this.task);
                break;
            case 8:
                // Cleared first so entries from an earlier run never pile up with new ones.
                SplashActivity.cachedItems.clear();
                try {
                    JSONObject json = new JSONObject((String) this.task);
                    // Each top-level key is optional; when one is absent, the matching static
                    // value keeps whatever it held before.
                    if (json.has("adname")) {
                        SplashActivity.adProvider = json.getString("adname");
                    }
                    if (json.has("isstart")) {
                        AdConfig.isStart = json.getString("isstart");
                    }
                    if (json.has("isfirst")) {
                        AdConfig.isFirst = json.getString("isfirst");
                    }
                    if (json.has("isskip")) {
                        AdConfig.isSkip = json.getString("isskip");
                    }
                    if (json.has("data")) {
                        // Every entry must hold all four string fields. A missing one throws
                        // JSONException part way through, after the earlier entries have already
                        // been cached.
                        JSONArray items = json.getJSONArray("data");
                        while (i < items.length()) {
                            JSONObject item = items.getJSONObject(i);
                            String name = item.getString("apiname");
                            String image = item.getString("apiimg");
                            String link = item.getString("apilink");
                            String description = item.getString("sort_description");
                            AppItem appItem = new AppItem(name, image, link, description);
                            // Skip entries that link to this app itself.
                            if (!link.contains(((SplashCallback) this.resultListener).activity.getPackageName())) {
                                SplashActivity.cachedItems.add(appItem);
                            }
                            i++;
                        }
                    }
                    // Publishes the filtered list to the application and then sends message 1 to
                    // the splash activity's handler.
                    MyApplication.cachedItems = SplashActivity.cachedItems;
                    ((SplashCallback) this.resultListener).activity.handler.sendEmptyMessage(1);
                    return;
                } catch (JSONException e) {
                    ((SplashCallback) this.resultListener).activity.handler.sendEmptyMessage(2);
                    // JSON errors send message 2 and a NullPointerException sends message 3. Each
                    // path returns, so MyApplication.cachedItems is not reassigned on failure.
                    e.printStackTrace();
                    return;
                } catch (NullPointerException e) {
                    ((SplashCallback) this.resultListener).activity.handler.sendEmptyMessage(3);
                    e.printStackTrace();
                    return;
                }
            case 9:
                VideoEditActivity videoEditActivity = (VideoEditActivity) this.resultListener;
                // Same wrap-around as mode 7, applied to the video editor's slide index.
                if (videoEditActivity.slideIndex > videoEditActivity.lastIndex) {
                    videoEditActivity.slideIndex = 0;
                }
                videoEditActivity.showSlide((ArrayList) this.task);
                break;
            case 10:
                VideoEditActivity editActivity = (VideoEditActivity) this.resultListener;
                // Shows the activity's own image paths, not a list from task, because here task
                // holds the player.
                editActivity.showSlide(editActivity.imagePaths);
                VideoPlayer player = (VideoPlayer) this.task;
                // The player may be null; the slide is shown either way.
                if (player != null) {
                    player.setPlaying(true);
                }
                editActivity.playPauseButton.setVisibility(View.GONE);
                break;
            case 11:
                // Swaps in the program from task and destroys the previous one if there was one.
                // It then initialises the new program, makes it current and sizes it to the
                // renderer's width and height. The GLES20 calls need a current GL context, so this
                // must run on the thread that owns it.
                GpuImageRenderer renderer = (GpuImageRenderer) this.resultListener;
                GlProgram glProgram = renderer.program;
                renderer.program = (GlProgram) this.task;
                if (glProgram != null) {
                    glProgram.destroy();
                }
                renderer.program.ifNeedInit();
                GLES20.glUseProgram(renderer.program.getProgram());
                renderer.program.onOutputSizeChanged(renderer.width, renderer.height);
                break;
            case 12:
                TextureHolder textureHolder = (TextureHolder) this.resultListener;
                // Loads the texture only while textureId is -1. A null or recycled bitmap is
                // skipped and textureId stays -1, so a later run can still load it.
                if (textureHolder.textureId == -1 && this.task != null && !((Bitmap) this.task).isRecycled()) {
                    // Texture unit 3 is made active first, so the texture bound during loading
                    // ends up on that unit.
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                    textureHolder.textureId = OpenGlUtils.loadTexture((Bitmap) this.task, OpenGlUtils.NO_TEXTURE, false);
                }
                break;
            default:
                TaskQueue taskQueue;
                Dispatcher dispatcher;
                // After 16 tasks in a row, hand the worker back to the dispatcher when it asks for it.
                while (true) {
                    // A failing task is logged and the loop goes on to the next one, so one
                    // throwing task does not stop the queue.
                    try {
                        ((Runnable) this.task).run();
                    } catch (Throwable throwable) {
                        Logger.handleException(LogTag.DEFAULT, throwable);
                    }
                    taskQueue = (TaskQueue) this.resultListener;
                    // An empty queue ends the drain, and this runnable exits without dispatching
                    // itself again.
                    Runnable next = taskQueue.nextTask();
                    if (next == null) {
                        return;
                    }
                    this.task = next;
                    // i counts the tasks run after the first. Once it reaches 16, the dispatcher
                    // is asked after every further task, not just once, and i keeps growing past
                    // 16.
                    if (++i < 16) {
                        continue;
                    }
                    dispatcher = taskQueue.dispatcher;
                    if (dispatcher.shouldDispatch()) {
                        break;
                    }
                }
                // Dispatches this same runnable again; its task already holds the next queued
                // runnable, so that runnable is not dropped.
                dispatcher.dispatch(taskQueue, this);
                break;
        }
    }
}
