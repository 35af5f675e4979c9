package app.ui.binding;

import app.farm.HeatBreedingRecord;
import app.databinding.text.TextViewUtils;

/**
 * Copies a view value back into the form, chosen by kind. Kind 0 copies enabledCheck into
 * breeding, kind 1 copies activeCheck into inHeat, and any other kind copies the valueCheck text
 * into isEmpty.
 */
public final class FieldChangeListener implements N0.h {
    public final int kind;
    public final CheckBoxFieldBinding owner;

    public FieldChangeListener(CheckBoxFieldBinding checkBoxFieldBinding, int i) {
        this.kind = i;
        this.owner = checkBoxFieldBinding;
    }

    @Override
    public final void Q() {
        int i = this.kind;
        // i2 mirrors the checkbox state: 1 when checked, 0 otherwise.
        int i2 = 1;
        if (i != 0) {
            if (i != 1) {
                CheckBoxFieldBinding checkBoxFieldBinding = this.owner;
                String str = TextViewUtils.getText(checkBoxFieldBinding.valueCheck);
                HeatBreedingRecord heatBreedingRecord2 = checkBoxFieldBinding.form;
                // With no form or no target field, the change is dropped silently.
                if (heatBreedingRecord2 != null) {
                    N0.o_2 observableString = heatBreedingRecord2.isEmpty;
                    if (observableString != null) {
                        observableString.F(str);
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
            N0.n_2 observableBoolean;
            if (heatBreedingRecord3 != null && (observableBoolean = heatBreedingRecord3.inHeat) != null) {
                observableBoolean.F(i2 == 1);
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
        N0.n_2 observableBoolean2;
        if (heatBreedingRecord4 != null && (observableBoolean2 = heatBreedingRecord4.breeding) != null) {
            observableBoolean2.F(i2 == 1);
        }
    }
}
