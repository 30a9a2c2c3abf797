/*
 * Reacts to an item chosen in one of the multi-image editor's lists. Action 0 handles the
 * transition list and any other action adds a sticker. A chosen transition is marked in the
 * adapter, decides whether random effects are used, and is stored as effectType. It then either
 * starts processing again or only raises the stop request.
 */
package app.ui;

import android.graphics.drawable.BitmapDrawable;

import com.syrevio.videomaker.Activity.MultiImageEditVideoActivity;

import app.sticker.StickerDrawable;
import com.syrevio.videomaker.Util.AssetUtils;
import app.ads.util.OnItemSelectedListener;

public final class MultiImageIndexListener implements OnItemSelectedListener {

    /**
     * 0 selects the transition branch; every other value is treated as a sticker pick.
     */
    public final int action;
    public final MultiImageEditVideoActivity activity;

    public MultiImageIndexListener(MultiImageEditVideoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        MultiImageEditVideoActivity act = activity;

        switch (action) {
            case 0:
                try {
                    ThumbnailAdapter adapter = act.transitionAdapter;

                    try {
                        // A failure while updating the adapter is caught here, so the effect
                        // choice below is still applied.
                        adapter.selectedPosition = position;
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Positions 0 and 19 both turn random effects on; any other position uses that
                    // fixed effect.
                    if (position == 19 || position == 0) {
                        MultiImageEditVideoActivity.useRandomEffect = true;
                    } else {
                        MultiImageEditVideoActivity.useRandomEffect = false;
                    }

                    act.effectType = position;

                    // When isGenerated is set, it is cleared and processing starts at once;
                    // otherwise nothing is started here and only stopRequested is set.
                    if (MultiImageEditVideoActivity.isGenerated) {
                        MultiImageEditVideoActivity.isGenerated = false;
                        act.startProcessing();
                    } else {
                        MultiImageEditVideoActivity.stopRequested = true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                // The sticker is loaded by the name at this position in stickerNames, wrapped in a
                // drawable and added to the static stickerView shared by the activity.
                BitmapDrawable stickerDrawable = new BitmapDrawable(act.getResources(),
                        AssetUtils.loadBitmap(act, act.stickerNames[position]));

                MultiImageEditVideoActivity.stickerView.addSticker(
                        new StickerDrawable(stickerDrawable));
                break;
        }
    }
}
