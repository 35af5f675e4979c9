/*
 * Reacts to a form checkbox on PigFormController's form. Each change re-runs determineSex.
 * Checking shows the radio group, and unchecking hides it. On the CreatePig form, unchecking also
 * shows or hides a second checkbox depending on actionId. The form is then re-bound to the
 * fragment's view.
 */
package app.ui2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import app.farm.util.JsonHelpers;

public final class SelectionToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PigFormController owner;
    public final RadioGroup group;
    /**
     * Used only on the CreatePig form when unchecked: 0 hides and clears the checkbox, any other
     * value shows it.
     */
    public final int actionId;
    public final CheckBox checkBox;

    public SelectionToggleListener(PigFormController pigFormController, RadioGroup radioGroup, int i, CheckBox checkBox) {
        this.owner = pigFormController;
        this.group = radioGroup;
        this.actionId = i;
        this.checkBox = checkBox;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        PigFormController pigFormController = this.owner;
        // Runs first, on every change, before visibility is adjusted.
        pigFormController.determineSex();
        View view = this.group;
        androidx.fragment.app.Fragment fragment = pigFormController.fragment;
        if (z) {
            fragment.getClass();
            ErrorCorrectionFragment.setVisibleOrGone(view, true);
        } else {
            fragment.getClass();
            // 8 is View.GONE, so the group takes no space when hidden.
            view.setVisibility(8);
            if (JsonHelpers.equalsNullSafe(pigFormController.getFormName(), "CreatePig")) {
                int i = this.actionId;
                CheckBox checkBox = this.checkBox;
                if (i == 0) {
                    // The box is unchecked before it is hidden, so a hidden box never stays
                    // ticked.
                    checkBox.setChecked(false);
                    checkBox.setVisibility(8);
                } else {
                    ErrorCorrectionFragment.setVisibleOrGone(checkBox, true);
                }
            }
        }
        View view2 = fragment.getView();
        if (view2 != null) {
            // Re-binding is skipped when the fragment has no view yet, or no longer has one.
            pigFormController.bindView(view2);
        }
    }
}
