package app.ui.binding;

import androidx.lifecycle.F_2;

import app.pigs.WeightUnitViewModel;

/**
 * Copies one edit field's text into the matching text source of the form's view model. type
 * selects the field.
 */
public final class FieldUpdateListener implements N0.h {
    public final int type;
    public final EditFormBinding3 binding;

    public FieldUpdateListener(EditFormBinding3 binding, int type) {
        this.type = type;
        this.binding = binding;
    }

    @Override
    public final void Q() {
        // 0, 1 and 2 select the first three fields. Any other value, including a negative one,
        // selects the fourth.
        switch (this.type) {
            case 0: {
                FourEditTextBinding form = this.binding;
                // The field is read before the null checks, even when the value is then dropped.
                String s = N2.y5_2.a(form.firstField);

                WeightUnitViewModel formViewModel = form.formViewModel;
                // With no view model, or no source for this field, the text is discarded without
                // error.
                if (formViewModel != null) {
                    F_2 firstText = formViewModel.firstText;
                    if (firstText != null) {
                        firstText.k(s);
                    }
                }
                return;
            }
            case 1: {
                FourEditTextBinding form = this.binding;
                String s = N2.y5_2.a(form.secondField);

                WeightUnitViewModel formViewModel = form.formViewModel;
                if (formViewModel != null) {
                    F_2 secondText = formViewModel.secondText;
                    if (secondText != null) {
                        secondText.k(s);
                    }
                }
                return;
            }
            case 2: {
                FourEditTextBinding form = this.binding;
                String s = N2.y5_2.a(form.thirdField);

                WeightUnitViewModel formViewModel = form.formViewModel;
                if (formViewModel != null) {
                    F_2 thirdText = formViewModel.thirdText;
                    if (thirdText != null) {
                        thirdText.k(s);
                    }
                }
                return;
            }
            default: {
                FourEditTextBinding form = this.binding;
                String s = N2.y5_2.a(form.fourthField);

                WeightUnitViewModel formViewModel = form.formViewModel;
                if (formViewModel != null) {
                    F_2 fourthText = formViewModel.fourthText;
                    if (fourthText != null) {
                        fourthText.k(s);
                    }
                }
                return;
            }
        }
    }
}
