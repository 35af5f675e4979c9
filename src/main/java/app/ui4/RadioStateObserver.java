/*
 * Keeps the registration form's two radio options in line with the label builders. The changed
 * value is ignored, and each notification re-derives the choice.
 */
package app.ui4;

import androidx.lifecycle.Observer;

import app.ui.binding.RegistrationFormBinding;

import eu.renrinex.android.BarnLayoutPensFragment;

import app.farm.util.StringUtils;

import app.pigs.LabelBuilder;

final public class RadioStateObserver implements Observer {
    public final BarnLayoutPensFragment fragment;
    public final LabelBuilder barnViewModel;
    public final LabelBuilder selectionViewModel;
    public final RegistrationFormBinding binding;

    public RadioStateObserver(BarnLayoutPensFragment fragment, LabelBuilder labelBuilder0, LabelBuilder labelBuilder1, RegistrationFormBinding registrationFormBinding) {
        this.fragment = fragment;
        this.barnViewModel = labelBuilder0;
        this.selectionViewModel = labelBuilder1;
        this.binding = registrationFormBinding;
    }

    @Override
    public final void onChanged(Object obj) {
        LabelBuilder barnViewModel = this.barnViewModel;
        RegistrationFormBinding binding = this.binding;
        String previousLabel = this.selectionViewModel.previousLabel();
        // The second option is chosen only when the selection's previous label is non-empty and
        // its first character equals the barn builder's start value. In every other case,
        // including a null or empty label, the first option is chosen.
        if (!StringUtils.isEmpty(previousLabel) && StringUtils.left(1, previousLabel).equals(barnViewModel.startValue.getValue())) {
            binding.secondOption.setChecked(true);
        } else {
            binding.firstOption.setChecked(true);
        }
    }
}
