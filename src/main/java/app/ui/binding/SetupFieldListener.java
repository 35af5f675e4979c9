package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.pigs.AnimalNameViewModel;

/**
 * Writes FeedRegistrationSetupBinding's inputs back into its setup step: id 0 copies nameInput
 * into labelValue, any other id copies enabledCheckBox's checked state into loading. A null step
 * or LiveData drops the change.
 */
public final class SetupFieldListener implements InverseBindingListener {
    public final FeedRegistrationSetupBinding binding;
    public final int id;

    public SetupFieldListener(FeedRegistrationSetupBinding binding, int id) {
        this.binding = binding;
        this.id = id;
    }

    @Override
    public final void onChange() {
        FeedRegistrationSetupBinding binding = this.binding;
        AnimalNameViewModel setupStep = binding.setupStep;
        if (setupStep == null) {
            return;
        }
        LiveData target = id == 0 ? setupStep.labelValue : setupStep.loading;
        if (target == null) {
            return;
        }
        if (id == 0) {
            ((MutableLiveData) target).setValue(TextViewBindingAdapter.getTextString(binding.nameInput));
        } else {
            ((MutableLiveData) target).setValue(binding.enabledCheckBox.isChecked());
        }
    }
}
