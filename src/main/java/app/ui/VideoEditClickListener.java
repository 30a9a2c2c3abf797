/*
 * Handles clicks on the video editor screen; action picks between opening the effect picker for a
 * result, going back, opening the text editor, showing the frame, sticker or effect panel,
 * toggling playback, or exporting. The export path sets the sticker view to export mode, calls
 * setPlaying(false) on the player when there is one, and creates a loading dialog with a counter.
 * It stores the result of ExportUtils.saveLayoutAsPng as overlayPath and reads the source video's
 * length. Finally it runs an ffmpeg command that layers the video, a numbered frame sequence and
 * the overlay into a new MP4 in ExportUtils.videoDir.
 */
package app.ui;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.syrevio.videomaker.Activity.SelectEffectActivity;
import com.syrevio.videomaker.Activity.TextEditActivity;
import com.syrevio.videomaker.Activity.VideoEditActivity;
import com.syrevio.videomaker.R;
import com.syrevio.videomaker.Util.MyApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.export.ExportListener;
import ffmpeg.FfmpegUtil;
import player.VideoPlayer;
import com.syrevio.videomaker.model.ImageStore;
import app.ads.util.ExportUtils;
import com.syrevio.videomaker.Util.AssetUtils;

public final class VideoEditClickListener implements View.OnClickListener{
    public final int action;
    public final VideoEditActivity activity;

    public VideoEditClickListener(VideoEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VideoEditActivity videoEditActivity = this.activity;
        switch (this.action) {
            case 0:
                Intent intent = new Intent(videoEditActivity, SelectEffectActivity.class);
                intent.putExtra("mIntentData", new ImageStore());
                // Launched through the activity's result launcher, so its registered callback runs
                // when the picker returns.
                videoEditActivity.resultLauncher.launch(intent);
                return;

            case 1:
                videoEditActivity.onBackPressed();
                return;

            case 2:
                videoEditActivity.effectLayout.setVisibility(View.INVISIBLE);
                videoEditActivity.stickerLayout.setVisibility(View.INVISIBLE);
                videoEditActivity.frameLayout.setVisibility(View.INVISIBLE);
                videoEditActivity.showLayout(videoEditActivity.effectLayout);
                ImageStore imageStore = videoEditActivity.intentData;
                // editorType 2 is written into the activity's own intentData before it is passed
                // on; TextEditClickListener reads it to add the text sticker to
                // VideoEditActivity.stickerView.
                imageStore.editorType = 2;
                AssetUtils.openActivity(videoEditActivity, TextEditActivity.class, imageStore, false);
                return;

            case 3:
                videoEditActivity.showLayout(videoEditActivity.frameLayout);
                return;

            case 4:
                videoEditActivity.showLayout(videoEditActivity.stickerLayout);
                return;

            case 5:
                videoEditActivity.showLayout(videoEditActivity.effectLayout);
                return;

            case 6:
                // Actions 6 and 7 both toggle playback.
                videoEditActivity.togglePlayback();
                return;

            case 7:
                videoEditActivity.togglePlayback();
                return;

            default:
                // Stops the slide callbacks and turns sticker borders off so the exported frame
                // shows the stickers without them.
                VideoEditActivity.mainHandler.removeCallbacks(videoEditActivity.slideRunnable);
                VideoEditActivity.stickerView.exportMode = true;
                VideoEditActivity.stickerView.invalidate();
                VideoPlayer player = videoEditActivity.player;
                if (player != null) {
                    player.setPlaying(false);
                }
                // The loading dialog's count view is made visible and handed to ExportListener
                // together with the output path.
                videoEditActivity.loadingDialog = ExportUtils.createLoadingDialog(videoEditActivity);
                AppCompatTextView countText = videoEditActivity.loadingDialog.findViewById(R.id.dDiloagCount);
                countText.setVisibility(View.VISIBLE);
                // The _%03d.png suffix is ffmpeg's numbered-image pattern, matching three-digit
                // indexes such as 000, 001 and 002 after the folder name.
                String framePattern = androidx.activity.AppUtils.concat(new StringBuilder().append(videoEditActivity.folderPath).append(File.separator), videoEditActivity.folderName, "_%03d.png");
                if (!ExportUtils.dcimFolder.exists()) {
                    ExportUtils.dcimFolder.mkdir();
                }
                if (!ExportUtils.videoDir.exists()) {
                    ExportUtils.videoDir.mkdir();
                }
                // The output name is Video_, then the yyyyMMdd_HHmmss time of the click, then
                // .mp4, so exports made in different seconds get different files.
                String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                File videoFile = new File(ExportUtils.videoDir, androidx.activity.AppUtils.concat("Video_", timestamp, ".mp4"));
                videoEditActivity.overlayPath = ExportUtils.saveLayoutAsPng(videoEditActivity.bitmapFrame);


                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                long videoDuration = 0;
                // Try-with-resources closes the retriever. A missing or unparsable duration, or a
                // failing data source, is printed and leaves videoDuration at 0, which gives -t
                // 0.0 in the command.
                try (retriever) {
                    String filePath = videoEditActivity.videoPath;
                    retriever.setDataSource(filePath);
                    String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    videoDuration = Long.parseLong(time);
                } catch (Exception e) {
                    e.printStackTrace();
                }



                // The three inputs are scaled to the same size and stacked in order: the video,
                // then the frame sequence, then the saved overlay. The duration is converted from
                // ms to seconds, e.g. 12500 becomes 12.5.
                String command = "-y -i \"" + videoEditActivity.videoPath + "\" -r 9" +
                        " -loop 1 -i \"" + framePattern + "\" -i \"" + videoEditActivity.overlayPath + "\" -filter_complex " +
                        "[0]scale=" + MyApplication.outputWidth + ":" + MyApplication.outputHeight + ",setsar=1[0_scalled];" +
                        "[1]scale=" + MyApplication.outputWidth + ":" + MyApplication.outputHeight + ",setsar=1[1_scalled];" +
                        "[2]scale=" + MyApplication.outputWidth + ":" + MyApplication.outputHeight + ",setsar=1[2_scalled];" +
                        "[0_scalled][1_scalled]overlay=0:0[a1];[a1][2_scalled]overlay=0:0" +
                        " -c:v libx264 -t " + videoDuration / 1000.0 + " -pix_fmt yuv420p \"" + videoFile.getAbsolutePath() + "\"";
                // In the command, -r 9 and -loop 1 come before the second -i, so ffmpeg reads the
                // frame sequence at 9 fps and repeats it. The -t value therefore bounds the output
                // to the video's length, and -y overwrites an existing file of that name.
                com.bumptech.glide.RenderUtils.runFfmpeg(command, FfmpegUtil.getDurationUs(videoEditActivity.videoPath), new ExportListener(videoEditActivity,countText,videoFile.getAbsolutePath(),25));

        }
    }
}
