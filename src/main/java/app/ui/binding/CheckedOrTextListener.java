/*
 * Two-way binding listener that copies a value from a DeviceStatusBinding's views back into its
 * ScanViewModel when data binding reports a view change. The mode given at construction picks
 * which view is read and which field is written. Each onChange reads the binding's current
 * viewModel, so a model swapped in later is picked up.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import app.databinding.text.TextViewUtils;
import app.pigs.ScanViewModel;
import androidx.databinding.ObservableBoolean;

public final class CheckedOrTextListener implements InverseBindingListener {
	public final int mode;
	public final DeviceStatusBinding binding;

	public CheckedOrTextListener(final DeviceStatusBinding binding, final int type) {
		this.mode = type;
		this.binding = binding;
	}

	@Override
	public final void onChange() {
		// Mode 0 pushes the checkbox state into loadingState; every other mode pushes
		// secondInputField's text into eventLiveData. A null viewModel or a null target field
		// drops the change.
		switch (this.mode) {
			case 0: {
				final FormBindingBase2 formBindingBase2 = this.binding;
				final boolean checked = formBindingBase2.checkBox.isChecked();
				final ScanViewModel viewModel = formBindingBase2.viewModel;
				if (viewModel != null) {
					final ObservableBoolean loadingState = viewModel.loadingState;
					if (loadingState != null) {
						loadingState.set(checked);
					}
				}
				return;
			}
			default: {
				final FormBindingBase2 formBindingBase3 = this.binding;
				final String value = TextViewUtils.readText(formBindingBase3.secondInputField);
				final ScanViewModel viewModel2 = formBindingBase3.viewModel;
				if (viewModel2 != null) {
					final androidx.lifecycle.LiveData eventLiveData = viewModel2.eventLiveData;
					if (eventLiveData != null) {
						((androidx.lifecycle.MutableLiveData) eventLiveData).setValue(value);
					}
				}
				return;
			}
		}
	}
}
