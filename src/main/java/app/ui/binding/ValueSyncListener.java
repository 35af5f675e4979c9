/*
 * Writes a view's edited state back into the bound setup step, as the inverse-binding callback
 * that FeedSetupBucketBinding invokes when the user changes a view. The kind fixed at construction
 * picks which view is read and which LiveData receives the value.
 */
package app.ui.binding;

import androidx.lifecycle.LiveData;

import app.databinding.text.TextViewUtils;
import app.pigs.AnimalNameViewModel;
import androidx.databinding.InverseBindingListener;

public final class ValueSyncListener implements InverseBindingListener {
    public final int kind;
    public final FeedSetupBucketBinding binding;

    public ValueSyncListener(FeedSetupBucketBinding binding, int kind) {
        this.kind = kind;
        this.binding = binding;
    }

    // Kind 0 writes the name input back to the view model, any other kind the checkbox state.
    @Override
    public final void onChange() {
        switch (kind) {
            case 0: {
                String text = TextViewUtils.readText(this.binding.nameInput);
                AnimalNameViewModel setupStep = this.binding.setupStep;
                // A null setup step or a null LiveData drops the change silently; otherwise
                // setValue on the MutableLiveData must run on the main thread.
                if (setupStep != null) {
                    LiveData name = setupStep.name;
                    if (name != null) {
                        ((androidx.lifecycle.MutableLiveData) name).setValue(text);
                    }
                }
                return;
            }
            default: {
                // The checkbox state is written into the loading LiveData.
                boolean checked = this.binding.enabledCheckBox.isChecked();
                AnimalNameViewModel setupStep = this.binding.setupStep;
                if (setupStep != null) {
                    LiveData loading = setupStep.loading;
                    if (loading != null) {
                        ((androidx.lifecycle.MutableLiveData) loading).setValue(checked);
                    }
                }
                return;
            }
        }
    }
}
