package app.chip.ui;

import android.widget.CompoundButton;

import android.view.View;

import com.google.android.material.chip.ChipGroup;

public final class ChipGroupCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ChipGroup group;
    // Set while this listener changes a chip itself, so that change is not handled again.
    public boolean protectFromCheckedChange;

    public ChipGroupCheckListener(ChipGroup chipGroup) {
        this.group = chipGroup;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        ChipGroup chipGroup = this.group;
        // While protectFromCheckedChange is set, check changes are ignored entirely.
        if (!protectFromCheckedChange) {
            int id;
            // With no checked ids and selection required, setChipChecked(id, true) is called for this
            // chip and the group checks its id.
            if (chipGroup.getCheckedChipIds().isEmpty() && chipGroup.isSelectionRequired()) {
                setChipChecked(chipGroup, compoundButton.getId(), true);
                id = compoundButton.getId();
            } else {
                id = compoundButton.getId();
                if (checked) {
                    onChipChecked(compoundButton, chipGroup, id);
                    return;
                } else if (chipGroup.getCheckedChipId() == id) {
                    chipGroup.clearCheck();
                }
                return;
            }
            chipGroup.check(id);
            return;
        }

    }

    /**
     * The id argument is replaced by the group's checked id immediately. A different checked chip is
     * unchecked only in single selection.
     */
    private void onChipChecked(CompoundButton compoundButton, ChipGroup chipGroup, int id) {
        id = chipGroup.getCheckedChipId();
        if (id != -1 && id != compoundButton.getId() && chipGroup.isSingleSelection()) {
            setChipChecked(chipGroup, id, false);
        }
        chipGroup.check(compoundButton.getId());
    }

    private void setChipChecked(ChipGroup chipGroup, int id, boolean checked) {
        View view = chipGroup.findViewById(id);
        if (view instanceof CompoundButton) {
            protectFromCheckedChange = true;
            ((CompoundButton) view).setChecked(checked);
            protectFromCheckedChange = false;
        }
    }


}
