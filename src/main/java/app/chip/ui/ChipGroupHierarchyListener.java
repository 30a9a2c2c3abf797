package app.chip.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;


/**
 * Wires chips added directly to the group, unwires removed ones, and forwards every event to
 * delegate when one is set.
 */
public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final ChipGroup chipGroup;

    public ViewGroup.OnHierarchyChangeListener delegate;

    public ChipGroupHierarchyListener(ChipGroup chipGroup) {
        this.chipGroup = chipGroup;
    }

    @Override
    public final void onChildViewAdded(View view, View view2) {
        ChipGroup chipGroup = this.chipGroup;
        if (view == chipGroup && (view2 instanceof Chip)) {
            // A chip without an id (-1, View.NO_ID) gets a generated one, since the group tracks
            // chips by id.
            if (view2.getId() == -1) {
                view2.setId(ViewCompat.generateViewId());
            }
            Chip chip = (Chip) view2;
            // A chip that arrives already checked is passed to b with its id.
            if (chip.isChecked()) {
                ((ChipGroup) view).check(chip.getId());
            }
            // Removal clears this listener again, so a detached chip stops reporting to the group.
            chip.setOnCheckedChangeListener(new ChipGroupCheckListener(chipGroup));
        }
        // The delegate sees all children, not only chips.
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.delegate;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewAdded(view, view2);
        }
    }

    @Override
    public final void onChildViewRemoved(View view, View view2) {
        if (view == this.chipGroup && (view2 instanceof Chip)) {

            ((Chip) view2).setOnCheckedChangeListener(null);
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.delegate;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewRemoved(view, view2);
        }
    }
}
