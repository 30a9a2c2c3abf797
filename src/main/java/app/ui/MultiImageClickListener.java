/*
 * Handles taps in the multi-image video editor, with the action number given at construction
 * choosing the branch. Most actions show one of the tool panels, toggle playback, go back, or
 * launch the effect, music or text screens through the activity's resultLauncher or AssetUtils.
 * Action 3 exports: it stops the preview and shows a loading dialog. It then requests a native ad
 * into that dialog when the default ad provider is in use, writes a list file naming every frame
 * folder, and passes that file's path to exportVideo.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.view.View;
import android.widget.Toast;

import adclient.AdRequestSettings;
import adclient.AdRequestData;
import adclient.RemoteAdLoader;
import adclient.NoOpLoaderBuilder;
import adclient.AdListenerWrapper;
import adclient.AdClientFactory;
import adclient.AdClientHub;
import adclient.AdLoaderCall;
import adclient.FlagRegistry;
import adclient.RemoteLoaderBuilder;
import adconvert.RequestConverter;
import adlog.AdLog;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.internal.ads.AdExecutors;
import com.google.android.gms.internal.ads.NativeAdListenerWrapper;
import com.google.android.gms.internal.ads.MediationAdapterCreator;
import com.google.android.gms.internal.ads.Flag;
import com.google.android.gms.internal.ads.ClientFlags;
import com.google.android.gms.internal.ads.Flags;
import com.syrevio.videomaker.Activity.MultiImageEditVideoActivity;
import com.syrevio.videomaker.Activity.SelectEffectActivity;
import com.syrevio.videomaker.Activity.SelectMusicActivity;
import com.syrevio.videomaker.Activity.SplashActivity;
import com.syrevio.videomaker.Activity.TextEditActivity;
import com.syrevio.videomaker.R;
import com.syrevio.videomaker.StickerView.StickerView;
import com.syrevio.videomaker.nativetempltegoogle.TemplateView;

import com.syrevio.videomaker.model.ImageStore;
import com.syrevio.videomaker.Util.AssetUtils;
import app.ads.util.ExportUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.Collections;

public final class MultiImageClickListener implements View.OnClickListener {

    /**
     * Values not matched by any case do nothing, since the switch has no default branch.
     */
    public final int action;
    public final MultiImageEditVideoActivity activity;

    public MultiImageClickListener(MultiImageEditVideoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MultiImageEditVideoActivity act = activity;

        switch (action) {
            case 0:
                act.showPanel(act.effectLayout);
                // notifyDataSetChanged makes the effect adapter rebind all its rows each time the
                // panel is shown.
                act.effectAdapter.notifyDataSetChanged();
                break;

            // Actions 1 and 2 run the same toggle, so two separate views can control playback;
            // both return at once.
            case 1:
                act.togglePlayPause();
                return;

            case 2:
                act.togglePlayPause();
                return;

            case 3: {
                StickerView stickerView = MultiImageEditVideoActivity.stickerView;
                // Borders are turned off and playback is stopped before export, so the preview
                // stops moving frames under the encoder.
                stickerView.exportMode = true;
                stickerView.invalidate();
                // After pausing, the pending playRunnable is removed from the shared static
                // handler so no queued preview step runs during the export.
                act.pausePlayer();
                MultiImageEditVideoActivity.mainHandler.removeCallbacks(act.playRunnable);
                // The template view is looked up in the new dialog's layout, so nativeTemplate now
                // points into this dialog and the ad callbacks fill it there.
                act.progressDialog = ExportUtils.createLoadingDialog(act);
                act.nativeTemplate = (TemplateView) act.progressDialog.findViewById(R.id.my_template);

                // The labelled block lets the background-load path leave early with break loadAd
                // and still reach the frame list below; the direct load at its end runs only when
                // that path is not taken.
                loadAd:
                {
                    // An ad is requested only when adProvider equals defaultAdProvider; with any
                    // other provider the template is just hidden.
                    if (SplashActivity.adProvider.equals(SplashActivity.defaultAdProvider)) {
                        AdClientFactory clientFactory = AdClientHub.instance.loaderFactory;
                        MediationAdapterCreator adapterCreator = new MediationAdapterCreator();
                        // The loader builder is obtained through AdLoaderCall with the hub's
                        // loader factory, and a new MultiImageCallback is wired in to receive the
                        // loaded native ad.
                        RemoteLoaderBuilder loaderClient = (RemoteLoaderBuilder) new AdLoaderCall(clientFactory, act, "YOUR_AD_UNIT_ID", adapterCreator)
                                .perform(act, false);
                        MultiImageCallback nativeCallback = new MultiImageCallback(act);
                        try {
                            // Each RemoteException while wiring the builder is reported with AdLog
                            // code 5 and setup carries on; failures while building or loading
                            // report code 6.
                            loaderClient.setNativeAdCallback(new NativeAdListenerWrapper(1, nativeCallback));
                        } catch (RemoteException e) {
                            AdLog.report(5);
                        }
                        AdVisibilityCallback adListener = new AdVisibilityCallback(act, 0);
                        try {
                            loaderClient.setAdListener(new AdListenerWrapper(adListener));
                        } catch (RemoteException e) {
                            AdLog.report(5);
                        }
                        AdLoader adLoader;
                        try {
                            // If building fails, a loader around a NoOpLoaderBuilder is used
                            // instead, so the load call below still has an object to call.
                            adLoader = new AdLoader(act, loaderClient.build());
                        } catch (RemoteException e) {
                            AdLog.report(6);
                            adLoader = new AdLoader(act, new RemoteAdLoader(new NoOpLoaderBuilder()));
                        }
                        AdRequestSettings requestSettings = new AdRequestSettings();
                        requestSettings.testDevices.add("YOUR_TEST_DEVICE_ID");
                        AdRequestData adRequest = new AdRequestData(requestSettings);
                        Context context = adLoader.context;
                        // Flags are initialised on the loader's context before any flag is read.
                        Flags.initialize(context);
                        // Only when both ClientFlags.loadOnBackgroundThread and the registry value
                        // of Flags.backgroundLoad are true does the load go to the background
                        // executor; otherwise loadAd is called directly on this thread.
                        if ((Boolean) ClientFlags.loadOnBackgroundThread.get()) {
                            Flag flag = Flags.backgroundLoad;
                            if ((Boolean) FlagRegistry.instance.flagReader.get(flag)) {
                                // Load on the background executor instead of the calling thread
                                AdExecutors.background.execute(new androidx.appcompat.widget.TaskCallbackRunnable(adLoader, adRequest, 19));
                                break loadAd;
                            }
                        }
                        try {
                            adLoader.remoteLoader.loadAd(RequestConverter.toParcel(context, adRequest));
                        } catch (RemoteException e) {
                            AdLog.report(6);
                        }
                    } else {
                        act.nativeTemplate.setVisibility(View.GONE);
                    }
                }

                File[] frameFiles = ExportUtils.framesDir.listFiles();
                // Arrays.asList is a view backed by the array, so sorting it sorts frameFiles
                // itself, in File order, which compares path names.
                Collections.sort(Arrays.asList(frameFiles));
                try {
                    File folder = ExportUtils.tempFolder;
                    // The result of mkdir is not checked; if the folder still does not exist, the
                    // FileWriter below throws and the catch dismisses the dialog.
                    if (!folder.exists()) {
                        folder.mkdir();
                    }
                    File listFile = new File(folder, "cn1.txt");
                    if (listFile.exists()) {
                        // A list left by an earlier export is removed before the new one is
                        // written.
                        listFile.delete();
                    }

                    // One line per frame folder, pointing at its numbered images
                    Writer writer = new FileWriter(listFile);
                    int count = frameFiles.length;
                    for (int i = 0; i < count; i++) {
                        // A folder at /x/a gives the line file '/x/a/img%02d.jpg', where %02d
                        // stands for two-digit image numbers such as img01.jpg.
                        writer.append("file '" + frameFiles[i].getAbsolutePath() + "/img%02d.jpg'\n");
                    }
                    writer.flush();
                    writer.close();

                    // exportVideo receives the path only after the list has been flushed and
                    // closed.
                    act.exportVideo(listFile.getAbsolutePath());
                } catch (IOException e) {
                    // On a write failure the loading dialog is dismissed so the screen is not left
                    // waiting, and exportVideo is not called.
                    e.printStackTrace();
                    ExportUtils.dismissDialog(act.progressDialog);
                }
                break;
            }

            case 4:
                act.onBackPressed();
                return;

            case 5: {
                // The effect screen gets a fresh ImageStore under mIntentData, and its result
                // returns through resultLauncher.
                Intent intent = new Intent(act, SelectEffectActivity.class);
                ImageStore store = new ImageStore();
                intent.putExtra("mIntentData", store);
                act.resultLauncher.launch(intent);
                break;
            }

            case 6:
                act.showPanel(act.transitionLayout);
                break;

            case 7:
                // Music can be picked only when processLayout is GONE; while it is shown, a toast
                // asks the user to wait.
                if (act.processLayout.getVisibility() == View.GONE) {
                    // All four panels are hidden before showPanel. Playback is then stopped and
                    // rewound to frame 0, with the time label and seek bar reset, so the preview
                    // is back at its start while the music screen is open.
                    act.effectLayout.setVisibility(View.INVISIBLE);
                    act.transitionLayout.setVisibility(View.INVISIBLE);
                    act.frameLayout.setVisibility(View.INVISIBLE);
                    act.stickerLayout.setVisibility(View.INVISIBLE);
                    act.showPanel(act.transitionLayout);
                    act.currentFrameIndex = 0;
                    act.currentTimeText.setText(ExportUtils.formatTime(0));
                    MultiImageEditVideoActivity.mainHandler.removeCallbacks(act.playRunnable);
                    act.playPauseButton.setVisibility(View.VISIBLE);
                    act.isPlaying = false;
                    act.seekBar.setProgress(0);
                    act.pausePlayer();
                    act.preparePlayer();
                    // The activity's own intentData is modified and sent, so flag false and the
                    // new editorType stay on that shared object after the music screen returns.
                    ImageStore selectStore = act.intentData;
                    selectStore.flag = false;
                    // The length in seconds is rounded up, for example 25 frames at 10 per second
                    // gives type 3 and 20 frames gives 2.
                    selectStore.editorType = ((act.frameList.size() + act.framesPerSecond - 1) / act.framesPerSecond);
                    Intent musicIntent = new Intent(act, SelectMusicActivity.class);
                    musicIntent.putExtra("mIntentData", selectStore);
                    act.resultLauncher.launch(musicIntent);
                } else {
                    Toast.makeText(act, "Wait until Image Processing is Complete", Toast.LENGTH_LONG).show();
                }
                break;

            case 8:
                act.showPanel(act.frameLayout);
                break;

            case 9:
                act.showPanel(act.stickerLayout);
                break;

            case 10:
                // All panels are hidden first, then only the sticker panel is shown before the
                // text editor opens.
                act.effectLayout.setVisibility(View.INVISIBLE);
                act.transitionLayout.setVisibility(View.INVISIBLE);
                act.frameLayout.setVisibility(View.INVISIBLE);
                act.stickerLayout.setVisibility(View.INVISIBLE);
                act.showPanel(act.stickerLayout);
                ImageStore store = act.intentData;
                // This overwrites, on the shared intentData, the editorType that action 7 sets for
                // the music screen.
                store.editorType = 1;
                AssetUtils.openActivity(act, TextEditActivity.class, store, false);
                break;
        }
    }
}
