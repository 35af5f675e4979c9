/*
 * Makes two checkboxes mutually exclusive: when the observed box becomes checked, the other box is
 * unchecked. Unchecking does nothing, and both kind branches behave the same.
 */
package app.ui2;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public final class CheckBoxUncheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final CheckBox otherCheckBox;

    public CheckBoxUncheckListener(CheckBox checkBox, int kind) {
        this.kind = kind;
        this.otherCheckBox = checkBox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                if (!z) {
                    return;
                }
                break;
            default:
                if (!z) {
                    return;
                }
                break;
        }
        CheckBox checkBox = this.otherCheckBox;
        // Flips the other box only if it is checked. Its own listener then sees false and returns
        // early, so a paired pair of these listeners never loops.
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
        }
    }
}
