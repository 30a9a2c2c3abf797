/*
 * Watches children added to or removed from a ChipGroup. A new Chip gets an id if it lacks one,
 * passes its checked state to the group, and receives a ChipGroupCheckListener. A removed Chip has
 * its listener cleared. Every event, for any child or parent, is then forwarded to the optional
 * delegate.
 */
package app.chip.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;


public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final ChipGroup chipGroup;

    /**
     * Receives each event after the chip handling above; it may be null.
     */
    public ViewGroup.OnHierarchyChangeListener delegate;

    public ChipGroupHierarchyListener(ChipGroup chipGroup) {
        this.chipGroup = chipGroup;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        ChipGroup chipGroup = this.chipGroup;
        if (parent == chipGroup && (child instanceof Chip)) {
            // ChipGroup.check works by view id, so a chip added without an id gets a generated one
            // before check can be called.
            if (child.getId() == View.NO_ID) {
                child.setId(ViewCompat.generateViewId());
            }
            Chip chip = (Chip) child;
            // A chip that arrives already checked is checked in the group by its id.
            if (chip.isChecked()) {
                ((ChipGroup) parent).check(chip.getId());
            }
            // Each chip gets its own listener instance, which replaces any listener it already
            // had.
            chip.setOnCheckedChangeListener(new ChipGroupCheckListener(chipGroup));
        }
        ViewGroup.OnHierarchyChangeListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        if (parent == this.chipGroup && (child instanceof Chip)) {

            ((Chip) child).setOnCheckedChangeListener(null);
        }
        ViewGroup.OnHierarchyChangeListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onChildViewRemoved(parent, child);
        }
    }
}
