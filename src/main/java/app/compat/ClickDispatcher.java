/*
 * Routes a View click to one of several targets chosen by the integer type given at construction.
 * The targets are a dialog controller's buttons, a toolbar's expanded action view, a track
 * selection view, a calendar selector, three text field end-icon delegates, or the back handling
 * of four activities. The target is cast to the class its type expects, so a mismatched pair fails
 * with ClassCastException on the first click. The one-argument constructor fixes type 2 for a
 * TrackSelectionView.
 */
package app.compat;

import android.os.Message;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckedTextView;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.syrevio.videomaker.Activity.ActVideoGallary;
import com.syrevio.videomaker.Activity.MyCreationActivity;
import com.syrevio.videomaker.Activity.SelectEffectActivity;
import com.syrevio.videomaker.Activity.SelectMusicActivity;

import app.textfield.ClearTextEndIconDelegate;
import app.textfield.DropdownEndIconDelegate;
import app.textfield.EndIconDelegate;
import app.textfield.PasswordToggleEndIconDelegate;

public final class ClickDispatcher implements View.OnClickListener {
    // Selects which kind of target the click is routed to.
    public        int    type;
    public final  Object target;

    public ClickDispatcher(TrackSelectionView trackSelectionView) {
        this(2, trackSelectionView);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Starts true and is cleared only in case 2, when the default row must not be checked.
        boolean defaultChecked = true;
        Message message = null;
        Object target = this.target;
        switch (this.type) {
            case 0:
                // Whichever button was clicked, this case ends by sending message 1 with the
                // dialog to the controller's handler.
                DialogController controller = (DialogController) target;
                // The condition also reassigns target to the first button's stored message.
                if (view != controller.firstButton || (target = controller.firstButtonMessage) == null) {
                    if (view == controller.secondButton) {
                        controller.getClass();
                    } else if (view == controller.thirdButton) {
                        controller.getClass();
                    }
                    if (message != null) {
                        message.sendToTarget();
                    }
                    controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
                    return;
                }
                // obtain copies the stored template, so the copy is what gets sent and
                // firstButtonMessage itself is never handed to the message queue.
                message = Message.obtain((Message) target);
                if (message != null) {
                    message.sendToTarget();
                }
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
                return;
            case 1:
                Toolbar toolbar = (Toolbar) target;
                // Collapses only when an action view is expanded; otherwise the click does
                // nothing.
                if (toolbar.hasExpandedActionView()) {
                    toolbar.collapseActionView();
                    return;
                }
                return;
            case 2:
                TrackSelectionView trackSelectionView = (TrackSelectionView) target;
                SparseArray overrides = trackSelectionView.overrides;
                // The disable row sets isDisabled and the default row clears it; both empty the overrides.
                if (view == trackSelectionView.disableView) {
                    trackSelectionView.isDisabled = true;
                    overrides.clear();
                } else if (view == trackSelectionView.defaultView) {
                    trackSelectionView.isDisabled = false;
                    overrides.clear();
                } else {
                    trackSelectionView.isDisabled = false;
                    // Any other row carries a Pair tag whose first element is the track group
                    // index used as the key into overrides.
                    Pair pair = (Pair) view.getTag();
                    int groupIndex = ((Integer) pair.first).intValue();
                    ((Integer) pair.second).intValue();
                    n4.SelectionOverride selection = (n4.SelectionOverride) overrides.get(groupIndex);
                    throw null;
                }
                // Example: a click on the disable row sets isDisabled, so this checks the disable
                // row and the next step leaves the default row unchecked.
                trackSelectionView.disableView.setChecked(trackSelectionView.isDisabled);
                CheckedTextView checkedTextView = trackSelectionView.defaultView;
                // The default row ends up checked only when isDisabled is false and there is no override.
                if (trackSelectionView.isDisabled || overrides.size() != 0) {
                    defaultChecked = false;
                }
                checkedTextView.setChecked(defaultChecked);
                throw null;
            case 3:
                com.google.android.material.datepicker.CalendarSelector calendar = (com.google.android.material.datepicker.CalendarSelector) target;
                int mode = calendar.selector;
                // Modes 2 and 1 swap by calling setSelector with the other value; other modes are ignored.
                if (mode == 2) {
                    calendar.setSelector(1);
                    return;
                } else if (mode == 1) {
                    calendar.setSelector(2);
                    return;
                } else {
                    return;
                }
            case 4:
                EndIconDelegate delegate = (ClearTextEndIconDelegate) target;
                // Assumes getEditText returns a field; only the Editable it holds is null-checked
                // before clearing.
                Editable text = delegate.textInputLayout.getEditText().getText();
                if (text != null) {
                    text.clear();
                }
                delegate.textInputLayout.refreshEndIconDrawableState();
                return;
            case 5:
                DropdownEndIconDelegate dropdownDelegate = (DropdownEndIconDelegate) target;
                // The edit text is cast to AutoCompleteTextView, so this delegate needs an
                // autocomplete field in the layout.
                DropdownEndIconDelegate.showHideDropdown(dropdownDelegate, (AutoCompleteTextView) dropdownDelegate.textInputLayout.getEditText());
                return;
            case 6:
                PasswordToggleEndIconDelegate toggleDelegate = (PasswordToggleEndIconDelegate) target;
                EditText editText = toggleDelegate.textInputLayout.getEditText();
                if (editText != null) {
                    // Keeps the cursor end so it can be put back after the transformation method
                    // is swapped; -1 means no selection and is not restored.
                    int selectionEnd = editText.getSelectionEnd();
                    // With a password transformation present it is removed to show the text;
                    // otherwise one is applied to hide it.
                    if (PasswordToggleEndIconDelegate.hasPasswordTransformation(toggleDelegate)) {
                        editText.setTransformationMethod(null);
                    } else {
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd);
                    }
                    // Refreshes the end icon after the visibility change, as the clear branch does.
                    toggleDelegate.textInputLayout.refreshEndIconDrawableState();
                    return;
                }
                // Without an edit text the click does nothing.
                return;
            // Types 7 to 9 and the default each send the click to the matching activity's
            // onBackPressed.
            case 7:
                ((ActVideoGallary) target).onBackPressed();
                return;
            case 8:
                ((MyCreationActivity) target).onBackPressed();
                return;
            case 9:
                ((SelectEffectActivity) target).onBackPressed();
                return;
            // Every type outside 0 to 9 lands here, so type 10 with a target other than
            // SelectMusicActivity fails with ClassCastException.
            default:
                ((SelectMusicActivity) target).onBackPressed();
                return;
        }
    }

    /**
     * Neither value is checked against the other; type is public and not final, so changing it
     * later makes onClick cast the same target to a different class.
     */
    public ClickDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
