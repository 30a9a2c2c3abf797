package app.chip.ui;

import android.widget.CompoundButton;

import com.google.android.material.chip.ChipGroup;

public final class ChipGroupCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ChipGroup group;

    public ChipGroupCheckListener(ChipGroup chipGroup) {
        this.group = chipGroup;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        ChipGroup chipGroup = this.group;
        // While C is set, check changes are ignored entirely.
        if (!chipGroup.C) {
            int id;
            // With no checked ids and y set, c(id, true) is called for this chip and B takes its
            // id.
            if (chipGroup.getCheckedChipIds().isEmpty() && chipGroup.y) {
                chipGroup.c(compoundButton.getId(), true);
                id = compoundButton.getId();
            } else {
                id = compoundButton.getId();
                if (checked) {
                    onChipChecked(compoundButton, chipGroup, id);
                    return;
                } else if (chipGroup.B == id) {
                    ChipGroup.a(chipGroup, -1);
                }
                return;
            }
            chipGroup.B = id;
            return;
        }

    }

    /**
     * The id argument is replaced by B immediately. A different recorded chip goes to c(.., false)
     * only when x is set.
     */
    private static void onChipChecked(CompoundButton compoundButton, ChipGroup chipGroup, int id) {
        id = chipGroup.B;
        if (id != -1 && id != compoundButton.getId() && chipGroup.x) {
            chipGroup.c(id, false);
        }
        ChipGroup.a(chipGroup, compoundButton.getId());
    }


}
