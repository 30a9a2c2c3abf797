package app.chip.ui;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;
import com.syrevio.videomaker.R;

import java.util.ArrayList;

import accessibility.VirtualViewTouchHelper;
import nodeinfo.NodeAction;
import nodeinfo.NodeInfo;

/**
 * Exposes a chip as virtual views: id 0 for the chip body and id 1 for its close icon.
 */
public final class ChipAccessibilityHelper extends VirtualViewTouchHelper {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip view, Chip chip) {
        super(chip);
        this.chip = view;
    }

    @Override
    public final void getVisibleVirtualViewIds(ArrayList arrayList) {
        // Id 0 is always listed. Id 1 is listed only when d() holds, the drawable exists with b0
        // set, and y is non-null.
        arrayList.add(0);
        Rect rect = Chip.L;
        Chip chip = this.chip;

        if (chip.d()) {
            ChipDrawable chipDrawable = chip.v;
            if (chipDrawable != null && chipDrawable.b0 && chip.y != null) {
                arrayList.add(1);
            }
        }
    }

    @Override
    public final void onPopulateNodeForVirtualView(int i, NodeInfo node) {
        AccessibilityNodeInfo accessibilityNodeInfo = node.info;
        // Any id other than 1 gets an empty description and Chip.L as bounds.
        if (i != 1) {
            accessibilityNodeInfo.setContentDescription("");
            accessibilityNodeInfo.setBoundsInParent(Chip.L);
            return;
        }
        String str = "";
        Chip chip = this.chip;
        // An explicit close-icon description wins. Otherwise one is formatted from the chip text,
        // with null or empty text replaced by "" and the result trimmed so no stray spaces remain.
        CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
        if (closeIconContentDescription != null) {
            accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
        } else {
            CharSequence chipText = chip.getText();
            if (TextUtils.isEmpty(chipText)) {
                chipText = str;
            }
            Context context = chip.getContext();
            int i2 = R.string.mtrl_chip_close_icon_content_description;

            accessibilityNodeInfo.setContentDescription(context.getString(i2, chipText).trim());
        }
        accessibilityNodeInfo.setBoundsInParent(Chip.b(chip));
        // Only the close icon gets a click action, and its enabled state follows the chip.
        node.addAction(NodeAction.CLICK);
        accessibilityNodeInfo.setEnabled(chip.isEnabled());
    }
}
