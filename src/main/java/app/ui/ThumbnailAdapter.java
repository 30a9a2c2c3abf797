/*
 * Feeds a RecyclerView in one of three modes fixed by viewType at construction. Mode 0 lists video
 * thumbnails with durations from ActVideoGallary.videoFolders, mode 1 lists pickable images from
 * SelectImageActivity.imageFolders, and mode 2 lists the effect icons in
 * ExportUtils.velentineDrawables. In modes 0 and 1, selectedPosition picks which folder of the
 * static list is shown, and the item count and each bind read that folder again; in mode 2 it
 * marks the highlighted icon. The type argument passed to onCreateViewHolder is not used, so all
 * rows of one adapter share one holder type.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.Effect3dHolder;
import com.syrevio.videomaker.Activity.ActVideoGallary;
import com.syrevio.videomaker.Activity.SelectImageActivity;
import com.bumptech.glide.Glide;
import com.syrevio.videomaker.R;
import com.syrevio.videomaker.model.FrameItem;
import com.syrevio.videomaker.model.ImageFolder;

import app.ads.util.ExportUtils;

public final class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A folder index in modes 0 and 1 and the highlighted item in mode 2. The Context constructor
     * leaves it at 0, so the first icon starts highlighted.
     */
    public int selectedPosition = 0;
    public final int viewType;
    public final Context context;

    /**
     * In mode 0 the activity must be an ActVideoGallary, and in mode 1 a SelectImageActivity,
     * because binding casts context to that type for Glide.
     */
    public ThumbnailAdapter(AppCompatActivity activity, int position, int viewType) {
        this.viewType = viewType;
        this.context = activity;
        this.selectedPosition = position;
    }

    /**
     * Always mode 2.
     */
    public ThumbnailAdapter(Context context) {
        this.viewType = 2;
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        switch (viewType) {
            case 0:
                android.view.View videoView;
                // Modes 0 and 1 inflate the same item_photos layout but wrap it in different
                // holders.
                videoView = androidx.activity.AppUtils.inflate(parent, R.layout.item_photos, parent, false);
                return new VideoDurationViewHolder(videoView);

            case 1:
                android.view.View itemLayout;
                itemLayout = androidx.activity.AppUtils.inflate(parent, R.layout.item_photos, parent, false);
                return new ImageSelectorViewHolder(itemLayout);

            default:
                android.view.View effectView;
                effectView = androidx.activity.AppUtils.inflate(parent, R.layout.item_effect_3d, parent, false);
                return new Effect3dHolder(effectView);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0:
                VideoDurationViewHolder videoHolder;
                videoHolder = (VideoDurationViewHolder) holder;
                try {
                    FrameItem frame;
                    frame = ((ImageFolder) ActVideoGallary.videoFolders.get(selectedPosition)).items.get(position);
                    String durStr;
                    durStr = frame.duration;
                    long dur;
                    // A missing duration counts as 0 and shows 00:00. A non-numeric one throws
                    // NumberFormatException, which the catch below prints, and the rest of this
                    // row is left unbound.
                    dur = durStr == null ? 0L : Long.parseLong(durStr);
                    videoHolder.durationText.setText(formatTime(dur));
                    ActVideoGallary gallery;
                    gallery = (ActVideoGallary) context;
                    Glide.with(gallery)
                            .load(((ImageFolder) ActVideoGallary.videoFolders.get(selectedPosition)).items.get(position).path)
                            .into(videoHolder.icon);

                    boolean notSel;
                    // A selected value of 0 means unselected; any other value shows the selected
                    // mark.
                    notSel = (((ImageFolder) ActVideoGallary.videoFolders.get(selectedPosition)).items.get(position).selected == 0);
                    if (notSel) {
                        videoHolder.selector.setImageResource(R.drawable.unselect_img);
                    } else {
                        videoHolder.selector.setImageResource(R.drawable.select_img);
                    }
                    // The listener gets this adapter and the position and handles taps on the row.
                    videoHolder.icon.setOnClickListener(new com.google.android.material.datepicker.RowClickListener(this, position, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 1:
                ImageSelectorViewHolder pickerHolder;
                pickerHolder = (ImageSelectorViewHolder) holder;
                try {
                    // Image rows reuse the video layout, so the duration area is hidden.
                    pickerHolder.durationLayout.setVisibility(android.view.View.GONE);
                    SelectImageActivity selectActivity;
                    selectActivity = (SelectImageActivity) context;
                    Glide.with(selectActivity)
                            .load(((ImageFolder) SelectImageActivity.imageFolders.get(selectedPosition)).items.get(position).path)
                            .into(pickerHolder.icon);

                    android.widget.ImageView selectImage;
                    selectImage = pickerHolder.selector;
                    boolean notSel;
                    notSel = (((ImageFolder) SelectImageActivity.imageFolders.get(selectedPosition)).items.get(position).selected == 0);
                    if (notSel) {
                        selectImage.setImageResource(R.drawable.unselect_img);
                    } else {
                        selectImage.setImageResource(R.drawable.select_img);
                    }
                    pickerHolder.icon.setOnClickListener(new ItemClickListener(this, position, pickerHolder, 3));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                Effect3dHolder effectHolder;
                effectHolder = (Effect3dHolder) holder;
                int iconRes;
                // position indexes velentineDrawables directly; getItemCount returns the same array's
                // length, which keeps it in range.
                iconRes = ExportUtils.velentineDrawables[position];
                effectHolder.Img_3dEffect.setImageResource(iconRes);
                boolean isActive;
                // Only the row at selectedPosition shows Img_Select3d, so the mark moves only when
                // the rows are bound again.
                isActive = (selectedPosition == position);
                int active;
                active = android.view.View.VISIBLE;
                int inactive;
                inactive = android.view.View.GONE;
                int visibility;
                visibility = isActive ? active : inactive;
                effectHolder.Img_Select3d.setVisibility(visibility);
                break;
        }
    }

    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0:
                // Counted from the folder at selectedPosition, the same folder the bind step
                // reads.
                return ((ImageFolder) ActVideoGallary.videoFolders.get(selectedPosition)).items.size();
            case 1:
                return ((ImageFolder) SelectImageActivity.imageFolders.get(selectedPosition)).items.size();
            default:
                return ExportUtils.velentineDrawables.length;
        }
    }

    /**
     * Splits milliseconds into hours, minutes and whole seconds, dropping anything under a second;
     * hours appear only when they are above 0. 3725000 ms gives 1 h, 2 min, 5 s and prints
     * 01:02:05, while 65000 prints 01:05.
     */
    public static String formatTime(long ms) {
        int remMs;
        remMs = (int) ms;
        int hours;
        hours = remMs / 3600000;
        remMs %= 3600000;
        int mins;
        mins = remMs / 60000;
        remMs %= 60000;
        int secs;
        secs = remMs / 1000;
        String out;
        if (hours > 0) {
            out = String.format("%02d:%02d:%02d", hours, mins, secs);
        } else {
            out = String.format("%02d:%02d", mins, secs);
        }
        return out;
    }
}
