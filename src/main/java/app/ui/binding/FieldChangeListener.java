/*
 * Writes a user's edit in a CheckBoxFieldBinding view back into that binding's HeatBreedingRecord
 * form, with kind choosing the pair. Kind 0 copies enabledCheck's checked state to breeding, kind
 * 1 copies activeCheck's to inHeat, and any other value copies valueCheck's text to isEmpty.
 * onChange runs each time the bound view reports a change, and a null form or null observable
 * means nothing is written.
 */
package app.ui.binding;

import app.farm.HeatBreedingRecord;
import app.databinding.text.TextViewUtils;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public final class FieldChangeListener implements InverseBindingListener {
    /**
     * Fixed at construction, so each listener always handles the same view and form field.
     */
    public final int kind;
    public final CheckBoxFieldBinding owner;

    public FieldChangeListener(CheckBoxFieldBinding checkBoxFieldBinding, int i) {
        this.kind = i;
        this.owner = checkBoxFieldBinding;
    }

    @Override
    public final void onChange() {
        int i = this.kind;
        // i2 holds the checked state as 1 or 0 and is compared back to 1 when stored.
        int i2 = 1;
        if (i != 0) {
            if (i != 1) {
                CheckBoxFieldBinding checkBoxFieldBinding = this.owner;
                // The text is stored even when empty; ObservableField.set notifies its callbacks
                // only when the value differs.
                String str = TextViewUtils.getText(checkBoxFieldBinding.valueCheck);
                HeatBreedingRecord heatBreedingRecord2 = checkBoxFieldBinding.form;
                if (heatBreedingRecord2 != null) {
                    ObservableField observableString = heatBreedingRecord2.isEmpty;
                    if (observableString != null) {
                        observableString.set(str);
                    }
                }
                return;
            }
            boolean isChecked2 = this.owner.activeCheck.isChecked();
            CheckBoxFieldBinding checkBoxFieldBinding2 = this.owner;
            if (!isChecked2) {
                i2 = 0;
            }
            HeatBreedingRecord heatBreedingRecord3 = checkBoxFieldBinding2.form;
            ObservableBoolean observableBoolean;
            if (heatBreedingRecord3 != null && (observableBoolean = heatBreedingRecord3.inHeat) != null) {
                observableBoolean.set(i2 == 1);
                return;
            }
            return;
        }
        boolean isChecked3 = this.owner.enabledCheck.isChecked();
        CheckBoxFieldBinding checkBoxFieldBinding3 = this.owner;
        if (!isChecked3) {
            i2 = 0;
        }
        HeatBreedingRecord heatBreedingRecord4 = checkBoxFieldBinding3.form;
        ObservableBoolean observableBoolean2;
        if (heatBreedingRecord4 != null && (observableBoolean2 = heatBreedingRecord4.breeding) != null) {
            observableBoolean2.set(i2 == 1);
        }
    }
}
