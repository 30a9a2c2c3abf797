/*
 * Dispatches the single-image video editor's button clicks by type code. Most codes toggle
 * playback or change which of the effect, frame and sticker panels is shown. Codes 3, 4 and 7 open
 * the effect, music or text screens, and their results return through the activity's
 * resultLauncher or through AssetUtils. Code 1 exports the video: it stops the slideshow, puts the
 * sticker view in export mode and shows a loading dialog with a native ad when the default
 * provider is active. It then prepares folders and an audio file, saves the source frame as a PNG,
 * and runs an FFmpeg command that reports to ExportListener.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import adclient.AdClientFactory;
import adclient.AdClientHub;
import adclient.AdListenerWrapper;
import adclient.AdLoaderCall;
import adclient.AdRequestData;
import adclient.AdRequestSettings;
import adclient.RemoteAdLoader;
import adclient.FlagRegistry;
import adclient.NoOpLoaderBuilder;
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
import com.syrevio.videomaker.Activity.SelectEffectActivity;
import com.syrevio.videomaker.Activity.SelectMusicActivity;
import com.syrevio.videomaker.Activity.SingleImageEditVideoActivity;
import com.syrevio.videomaker.Activity.SplashActivity;
import com.syrevio.videomaker.Activity.TextEditActivity;
import com.syrevio.videomaker.R;
import com.syrevio.videomaker.Util.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.export.ExportListener;
import app.ads.util.ExportUtils;
import com.syrevio.videomaker.Util.AssetUtils;
import com.syrevio.videomaker.model.ImageStore;

public final class SingleImageEditClickListener implements View.OnClickListener {
    /**
     * Code 0 and any unlisted code toggle play/pause; 1 exports, 2 goes back, and 3 to 8 open
     * screens or switch panels.
     */
    public final int type;
    public final SingleImageEditVideoActivity activity;

    @Override
    public final void onClick(View v) {
        SingleImageEditVideoActivity editVideoActivity = this.activity;
        switch (this.type) {
            case 0:
                editVideoActivity.togglePlayPause();
                return;

            case 1:
                // Removing the pending slide callback stops the slideshow from advancing while the
                // export runs.
                SingleImageEditVideoActivity.handler.removeCallbacks(editVideoActivity.slideRunnable);
                // The sticker view is switched to export mode and redrawn before the export
                // begins.
                SingleImageEditVideoActivity.stickerView.exportMode = true;
                SingleImageEditVideoActivity.stickerView.invalidate();
                editVideoActivity.pauseMusic();
                editVideoActivity.loadingDialog = ExportUtils.createLoadingDialog(editVideoActivity);
                // This count text is made visible and later handed to ExportListener along with
                // the output path.
                TextView countText = editVideoActivity.loadingDialog.findViewById(R.id.dDiloagCount);
                countText.setVisibility(View.VISIBLE);
                editVideoActivity.nativeTemplate = editVideoActivity.loadingDialog.findViewById(R.id.my_template);
                // Load the native ad shown inside the export dialog
                adLoad:
                {
                    // A native ad is requested only when the chosen provider equals the default
                    // one; for any other provider the template view is hidden.
                    if (SplashActivity.adProvider.equals(SplashActivity.defaultAdProvider)) {
                        AdClientFactory loaderFactory = AdClientHub.instance.loaderFactory;
                        MediationAdapterCreator mediationAdapters = new MediationAdapterCreator();
                        // perform builds a loader builder for the native ad unit. Its setters and
                        // build() can throw RemoteException, so each failure is logged with AdLog
                        // and the remaining steps still run.
                        RemoteLoaderBuilder loaderBuilder = (RemoteLoaderBuilder) new AdLoaderCall(loaderFactory, editVideoActivity, "YOUR_NATIVE_AD_UNIT_ID", mediationAdapters).perform(editVideoActivity, false);
                        SingleImageCallback nativeAdCallback = new SingleImageCallback(editVideoActivity);
                        try {
                            loaderBuilder.setNativeAdCallback(new NativeAdListenerWrapper(1, nativeAdCallback));
                        } catch (RemoteException e) {
                            AdLog.report(5);
                        }
                        SingleImageAdListener listener = new SingleImageAdListener(editVideoActivity, 0);
                        try {
                            loaderBuilder.setAdListener(new AdListenerWrapper(listener));
                        } catch (RemoteException e) {
                            AdLog.report(5);
                        }
                        AdLoader loader;
                        try {
                            // If build() fails, a loader over a no-op builder is used instead, so
                            // the later loadAd call still has a loader to call.
                            loader = new AdLoader(editVideoActivity, loaderBuilder.build());
                        } catch (RemoteException e) {
                            AdLog.report(6);
                            loader = new AdLoader(editVideoActivity, new RemoteAdLoader(new NoOpLoaderBuilder()));
                        }
                        AdRequestSettings requestSettings = new AdRequestSettings();
                        requestSettings.testDevices.add("YOUR_TEST_DEVICE_ID");
                        AdRequestData adRequest = new AdRequestData(requestSettings);
                        Context context = loader.context;
                        // When both flags read true, the request goes to the background executor
                        // and the labelled break skips the direct load below; otherwise loadAd
                        // runs on this thread.
                        Flags.initialize(context);
                        if (((Boolean) ClientFlags.loadOnBackgroundThread.get()).booleanValue()) {
                            Flag flag = Flags.backgroundLoad;
                            if (((Boolean) FlagRegistry.instance.flagReader.get(flag)).booleanValue()) {
                                AdExecutors.background.execute(new androidx.appcompat.widget.TaskCallbackRunnable(loader, adRequest, 19));
                                break adLoad;
                            }
                        }
                        try {
                            loader.remoteLoader.loadAd(RequestConverter.toParcel(context, adRequest));
                        } catch (RemoteException e) {
                            AdLog.report(6);
                        }
                    } else {
                        editVideoActivity.nativeTemplate.setVisibility(View.GONE);
                    }
                }
                // The %03d part makes FFmpeg read a numbered image sequence: albumName_000.png,
                // albumName_001.png and so on inside albumPath.
                String framePattern = ((editVideoActivity.albumPath + File.separator) + SingleImageEditVideoActivity.albumName + "_") + "%03d" + ".png";
                // mkdirs also creates missing parents for the temp and frames folders, while mkdir
                // for the DCIM and video folders creates only the last level.
                if (!ExportUtils.tempFolder.exists()) {
                    ExportUtils.tempFolder.mkdirs();
                }
                if (!ExportUtils.framesDir.exists()) {
                    ExportUtils.framesDir.mkdirs();
                }
                if (!ExportUtils.dcimFolder.exists()) {
                    ExportUtils.dcimFolder.mkdir();
                }
                if (!ExportUtils.videoDir.exists()) {
                    ExportUtils.videoDir.mkdir();
                }
                // The file name is stamped to the second, so two exports within the same second
                // get the same name and the -y flag overwrites the earlier file.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                File videoFile = new File(ExportUtils.videoDir, "Video_" + dateFormat.format(new Date()) + ".mp4");
                String outputPath = videoFile.getAbsolutePath();
                // A music file chosen by the user takes precedence; only when it is absent is the
                // bundled track in tempAudioFile used.
                File audioFile = ExportUtils.tempMusicFile;
                if (!audioFile.exists()) {
                    audioFile = ExportUtils.tempAudioFile;
                    // FFmpeg reads a file, so the bundled track is copied out of the resources once.
                    if (!audioFile.exists()) {
                        audioFile.getParentFile().mkdirs();
                        // Copies in 8 KB chunks until read returns -1. Both streams close even if
                        // the copy fails, and an IOException is only printed, so the command below
                        // still uses this path.
                        try (InputStream in = editVideoActivity.getResources().openRawResource(R.raw.happy); FileOutputStream out = new FileOutputStream(audioFile)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                String audioPath = audioFile.getAbsolutePath();
                // The source frame is flattened to a PNG, and this PNG becomes FFmpeg's first
                // input.
                editVideoActivity.sourceImagePath = ExportUtils.saveLayoutAsPng(editVideoActivity.sourceFrame);
                // Overlay the rendered frames on the source video and mux in the looping music track
                String command = "-y -i \"" + editVideoActivity.sourceImagePath + "\" -r 9 -loop 1 -i \"" + framePattern + "\" -filter_complex \"amovie=" + audioPath + ":loop=0,asetpts=N/SR/TB[a];[0]scale=" + MyApplication.outputWidth + ":" + MyApplication.outputHeight + ",setsar=1[0_scalled];[1]scale=" + MyApplication.outputWidth + ":" + MyApplication.outputHeight + ",setsar=1[1_scalled];[0_scalled][1_scalled]overlay=0:0[v]\" -strict experimental -map [v] -map [a] -c:v copy -c:a aac -c:v libx264 -t 30 -pix_fmt yuv420p \"" + outputPath + "\"";
                // -r 9 reads the frame sequence at 9 frames per second and -t 30 caps the output
                // at 30 seconds. amovie with loop=0 repeats the audio so it never runs short.
                // ExportListener code 24 receives the outcome along with the output path.
                com.bumptech.glide.RenderUtils.runFfmpeg(command, 30000000L, new ExportListener(editVideoActivity, countText, outputPath, 24));
                return;

            case 7:
                // All three panels are hidden, then showOnlyLayout is applied to the sticker panel
                // before the text screen opens.
                editVideoActivity.effectLayout.setVisibility(View.INVISIBLE);
                editVideoActivity.frameLayout.setVisibility(View.INVISIBLE);
                editVideoActivity.stickerLayout.setVisibility(View.INVISIBLE);
                editVideoActivity.showOnlyLayout(editVideoActivity.stickerLayout);
                // editorType 0 is written into the activity's shared ImageStore, which is then
                // passed to the text screen.
                editVideoActivity.imageStore.editorType = 0;
                AssetUtils.openActivity(editVideoActivity, TextEditActivity.class, editVideoActivity.imageStore, false);
                return;

            case 6:
                editVideoActivity.showOnlyLayout(editVideoActivity.stickerLayout);
                return;

            case 5:
                editVideoActivity.showOnlyLayout(editVideoActivity.frameLayout);
                return;

            case 8:
                editVideoActivity.showOnlyLayout(editVideoActivity.effectLayout);
                return;

            case 4:
                editVideoActivity.effectLayout.setVisibility(View.INVISIBLE);
                editVideoActivity.frameLayout.setVisibility(View.INVISIBLE);
                editVideoActivity.stickerLayout.setVisibility(View.INVISIBLE);
                editVideoActivity.showOnlyLayout(editVideoActivity.stickerLayout);
                editVideoActivity.playPauseImage.setVisibility(View.VISIBLE);
                // Playback is stopped and the player prepared again before music selection.
                // fromEditor marks the ImageStore as coming from the editor, and the chosen track
                // returns through resultLauncher.
                editVideoActivity.isSlideshowRunning = false;
                editVideoActivity.pauseMusic();
                editVideoActivity.prepareMediaPlayer();
                editVideoActivity.imageStore.fromEditor = true;
                Intent intent = new Intent(editVideoActivity, SelectMusicActivity.class);
                intent.putExtra("mIntentData", editVideoActivity.imageStore);
                editVideoActivity.resultLauncher.launch(intent);
                return;

            case 2:
                editVideoActivity.onBackPressed();
                return;

            case 3:
                Intent intent2 = new Intent(editVideoActivity, SelectEffectActivity.class);
                // Unlike the music screen, the effect screen receives a new empty ImageStore
                // instead of the activity's own.
                intent2.putExtra("mIntentData", new ImageStore());
                editVideoActivity.resultLauncher.launch(intent2);
                return;

            default:
                editVideoActivity.togglePlayPause();
                return;
        }
    }

    public SingleImageEditClickListener(SingleImageEditVideoActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
