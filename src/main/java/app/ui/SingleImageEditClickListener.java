package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import adclient.AdClientHub;
import adclient.AdListenerWrapper;
import adclient.AdLoaderCall;
import adclient.AdRequestData;
import adclient.AdRequestSettings;
import adclient.FallbackAdLoader;
import adclient.FlagRegistry;
import adclient.NoOpLoaderBuilder;
import adclient.RemoteLoaderBuilder;
import adconvert.RequestConverter;
import adlog.AdLog;
import ads.NativeLoader;

import com.google.android.gms.internal.ads.br;
import com.google.android.gms.internal.ads.kh;
import com.google.android.gms.internal.ads.kk;
import com.google.android.gms.internal.ads.qd;
import com.google.android.gms.internal.ads.te;
import com.google.android.gms.internal.ads.ud;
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

/**
 * Toolbar and export handling for the single image video editor; type picks the action, and
 * unknown types toggle play and pause.
 */
public final class SingleImageEditClickListener implements View.OnClickListener {
    public final int type;
    public final SingleImageEditVideoActivity activity;

    @Override
    public final void onClick(View v) {
        int i = this.type;
        SingleImageEditVideoActivity editVideoActivity = this.activity;
        switch (i) {
            case 0:
                editVideoActivity.togglePlayPause();
                return;

            case 1:
                // Stops the slide timer and puts the sticker view in export mode before frames are
                // written.
                SingleImageEditVideoActivity.handler.removeCallbacks(editVideoActivity.slideRunnable);
                SingleImageEditVideoActivity.stickerView.exportMode = true;
                SingleImageEditVideoActivity.stickerView.invalidate();
                editVideoActivity.pauseMusic();
                editVideoActivity.loadingDialog = ExportUtils.createLoadingDialog(editVideoActivity);
                TextView txtcount = editVideoActivity.loadingDialog.findViewById(R.id.dDiloagCount);
                txtcount.setVisibility(View.VISIBLE);
                editVideoActivity.nativeTemplate = editVideoActivity.loadingDialog.findViewById(R.id.my_template);
                // Load the native ad shown inside the export dialog
                adLoad:
                {
                    // Native ad only loads for the default provider; any other provider hides the
                    // ad template.
                    if (SplashActivity.adProvider.equals(SplashActivity.defaultAdProvider)) {
                        android.support.v4.media.b_2 loaderFactory = AdClientHub.instance.loaderFactory;
                        kk mediationAdapters = new kk();
                        RemoteLoaderBuilder loaderBuilder = (RemoteLoaderBuilder) new AdLoaderCall(loaderFactory, editVideoActivity, "YOUR_NATIVE_AD_UNIT_ID", mediationAdapters).perform(editVideoActivity, false);
                        SingleImageCallback global = new SingleImageCallback(editVideoActivity);
                        try {
                            loaderBuilder.setNativeAdCallback(new kh(1, global));
                        } catch (RemoteException e2) {
                            AdLog.report(5);
                        }
                        AdLoadListener2 listener = new AdLoadListener2(editVideoActivity, 0);
                        try {
                            loaderBuilder.setAdListener(new AdListenerWrapper(listener));
                        } catch (RemoteException e3) {
                            AdLog.report(5);
                        }
                        NativeLoader loader;
                        try {
                            loader = new NativeLoader(editVideoActivity, loaderBuilder.build());
                        } catch (RemoteException e4) {
                            AdLog.report(6);
                            // When building the loader fails, a no-op loader is used so the export
                            // still goes ahead.
                            loader = new NativeLoader(editVideoActivity, new FallbackAdLoader(new NoOpLoaderBuilder()));
                        }
                        AdRequestSettings admanager2 = new AdRequestSettings();
                        admanager2.testDevices.add("YOUR_TEST_DEVICE_ID");
                        AdRequestData adRequest = new AdRequestData(admanager2);
                        Context context = loader.context;
                        ud.a(context);
                        // When both flags are on, the ad request runs on a background executor and
                        // the direct load below is skipped.
                        if (((Boolean) te.c.l()).booleanValue()) {
                            qd flag = ud.R8;
                            if (((Boolean) FlagRegistry.instance.flagReader.a(flag)).booleanValue()) {
                                br.b.execute(new androidx.appcompat.widget.TaskCallbackRunnable(loader, adRequest, 19));
                                break adLoad;
                            }
                        }
                        try {
                            loader.remoteLoader.loadAd(RequestConverter.toParcel(context, adRequest));
                        } catch (RemoteException e5) {
                            AdLog.report(6);
                        }
                    } else {
                        editVideoActivity.nativeTemplate.setVisibility(View.GONE);
                    }
                }
                // Frame pattern with a three digit counter, e.g. name_001.png, name_002.png,
                // matching the image sequence input.
                String cmd = ((editVideoActivity.albumPath + File.separator) + SingleImageEditVideoActivity.albumName + "_") + "%03d" + ".png";
                // Output folders are created first, since writing frames or the video into a
                // missing folder would fail.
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
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                File path = new File(ExportUtils.videoDir, "Video_" + sdf.format(new Date()) + ".mp4");
                String str = path.getAbsolutePath();
                File audO = ExportUtils.tempMusicFile;
                // Falls back to the default track when no music was picked.
                if (!audO.exists()) {
                    audO = ExportUtils.tempAudioFile;
                    // FFmpeg reads a file, so the bundled track is copied out of the resources once.
                    if (!audO.exists()) {
                        audO.getParentFile().mkdirs();
                        try (InputStream in = editVideoActivity.getResources().openRawResource(R.raw.happy); FileOutputStream out = new FileOutputStream(audO)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                String aud = audO.getAbsolutePath();
                editVideoActivity.sourceImagePath = ExportUtils.saveLayoutAsPng(editVideoActivity.sourceFrame);
                // Overlay the rendered frames on the source video and mux in the looping music track
                String cmdA = "-y -i \"" + editVideoActivity.sourceImagePath + "\" -r 9 -loop 1 -i \"" + cmd + "\" -filter_complex \"amovie=" + aud + ":loop=0,asetpts=N/SR/TB[a];[0]scale=" + MyApplication.outputWidth + ":" + MyApplication.outputHeight + ",setsar=1[0_scalled];[1]scale=" + MyApplication.outputWidth + ":" + MyApplication.outputHeight + ",setsar=1[1_scalled];[0_scalled][1_scalled]overlay=0:0[v]\" -strict experimental -map [v] -map [a] -c:v copy -c:a aac -c:v libx264 -t 30 -pix_fmt yuv420p \"" + str + "\"";
                // The 30000000 limit goes with the command; the listener updates the count text
                // and gets the output path.
                com.bumptech.glide.RenderUtils.runFfmpeg(cmdA, 30000000L, new ExportListener(editVideoActivity, txtcount, str, 24));
                return;

            case 7:
                editVideoActivity.effectLayout.setVisibility(View.INVISIBLE);
                editVideoActivity.frameLayout.setVisibility(View.INVISIBLE);
                editVideoActivity.stickerLayout.setVisibility(View.INVISIBLE);
                editVideoActivity.showOnlyLayout(editVideoActivity.stickerLayout);
                editVideoActivity.imageStore.editorType = 0;
                ImageStore ir = editVideoActivity.imageStore;
                AssetUtils.openActivity(editVideoActivity, TextEditActivity.class, ir, false);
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

            // Stops playback and sets the editor flag before music selection, so the picker knows
            // it was opened from the editor.
            case 4:
                editVideoActivity.effectLayout.setVisibility(View.INVISIBLE);
                editVideoActivity.frameLayout.setVisibility(View.INVISIBLE);
                editVideoActivity.stickerLayout.setVisibility(View.INVISIBLE);
                editVideoActivity.showOnlyLayout(editVideoActivity.stickerLayout);
                editVideoActivity.playPauseImage.setVisibility(View.VISIBLE);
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
