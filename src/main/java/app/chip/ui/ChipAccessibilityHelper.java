/*
 * Exposes a Chip to accessibility services as two virtual views: id 0 for the chip and id 1 for
 * its close icon. getVisibleVirtualViews decides which ids exist, onPopulateNodeForVirtualView
 * describes the close icon, and onPerformActionForVirtualView maps a click on either id to the
 * matching chip click. getVirtualViewAt returns 0 for every point, so touch exploration always
 * lands on the chip.
 */
package app.chip.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.syrevio.videomaker.R;

import java.util.ArrayList;
import java.util.List;

public final class ChipAccessibilityHelper extends ExploreByTouchHelper {
    public final Chip chip;

    /**
     * host is passed to ExploreByTouchHelper, while chip is the view every method below reads.
     */
    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    @Override
    public final void getVisibleVirtualViews(List<Integer> virtualViewIds) {
        // Id 0 is always listed. Id 1 is listed only when the chip has a close icon and its drawable
        // shows it.
        virtualViewIds.add(0);
        Rect rect = new Rect();
        Chip chip = this.chip;

        if (chip.getCloseIcon() != null) {
            ChipDrawable chipDrawable = (ChipDrawable) chip.getChipDrawable();
            if (chipDrawable != null && chipDrawable.isCloseIconVisible()) {
                virtualViewIds.add(1);
            }
        }
    }

    @Override
    public final void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
        AccessibilityNodeInfo accessibilityNodeInfo = node.unwrap();
        // Any id other than 1 gets an empty description and empty bounds.
        if (virtualViewId != 1) {
            accessibilityNodeInfo.setContentDescription("");
            accessibilityNodeInfo.setBoundsInParent(new Rect());
            return;
        }
        Chip chip = this.chip;
        CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
        if (closeIconContentDescription != null) {
            accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
        } else {
            CharSequence chipText = chip.getText();
            // Null or empty text becomes "", so the format string still gets its argument. trim
            // then removes surrounding spaces from the formatted result.
            if (TextUtils.isEmpty(chipText)) {
                chipText = "";
            }
            Context context = chip.getContext();
            int descriptionId = R.string.mtrl_chip_close_icon_content_description;

            accessibilityNodeInfo.setContentDescription(context.getString(descriptionId, chipText).trim());
        }
        // The close icon's touch bounds are private in the library; the chip's own bounds stand in.
        accessibilityNodeInfo.setBoundsInParent(new Rect(0, 0, chip.getWidth(), chip.getHeight()));
        // Only the close-icon node offers a click action, and it is enabled or disabled along with
        // the chip.
        node.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
        accessibilityNodeInfo.setEnabled(chip.isEnabled());
    }

    @Override
    public final int getVirtualViewAt(float x, float y) {
        // The close icon is therefore never hit by touch exploration; it is reached only by moving
        // through the virtual views.
        return 0;
    }

    @Override
    public final boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
        // Only ACTION_CLICK on id 0 or id 1 is handled; any other action or id returns false,
        // meaning not performed.
        if (action == AccessibilityNodeInfoCompat.ACTION_CLICK) {
            if (virtualViewId == 0) {
                return chip.performClick();
            }
            if (virtualViewId == 1) {
                return chip.performCloseIconClick();
            }
        }
        return false;
    }
}
