package app.ui.binding;

import androidx.lifecycle.F_2;

import databinding.InverseListener;
import text.TextAdapter;
import viewmodel.CodeViewModel;

/**
 * Writes one FormBinding2 view back into CodeViewModel. Ids: 0 full code, 1 end code, 2 breed
 * registry checkbox, and anything else the current-code checkbox.
 */
public final class SwitchListener implements InverseListener {
    // Selects which bound view pushes its value back into the model.
    public final int sourceId;
    public final FormBinding2 binding;

    @Override
    public final void onChange() {
        switch (this.sourceId) {
            case 0: {
                FormBinding2Base formBinding = this.binding;
                String readText = TextAdapter.getTextString(formBinding.fullCodeInput);
                CodeViewModel codeViewModel = formBinding.viewModel;
                // Only the view model and the target holder are null-checked; if either is missing
                // the input is dropped.
                if (codeViewModel != null) {
                    F_2 fullCode = codeViewModel.fullCode;
                    if (fullCode != null) {
                        fullCode.k(readText);
                    }
                }
                return;
            }
            case 1: {
                FormBinding2Base formBinding = this.binding;
                String readText = TextAdapter.getTextString(formBinding.endCodeInput);
                CodeViewModel codeViewModel = formBinding.viewModel;
                if (codeViewModel != null) {
                    F_2 endCode = codeViewModel.endCode;
                    if (endCode != null) {
                        endCode.k(readText);
                    }
                }
                return;
            }
            case 2: {
                FormBinding2 formBinding2 = this.binding;
                boolean z = formBinding2.breedRegistryCodeCheckBox.isChecked();
                CodeViewModel codeViewModel = formBinding2.viewModel;
                if (codeViewModel != null) {
                    F_2 isBreedRegistryCode = codeViewModel.isBreedRegistryCode;
                    if (isBreedRegistryCode != null) {
                        // The checkbox state is boxed when passed to k().
                        isBreedRegistryCode.k(z);
                    }
                }
                return;
            }
            // Covers id 3 and any unlisted id.
            default: {
                FormBinding2 formBinding2 = this.binding;
                boolean z = formBinding2.currentCodeCheckBox.isChecked();
                CodeViewModel codeViewModel = formBinding2.viewModel;
                if (codeViewModel != null) {
                    F_2 isCurrentCode = codeViewModel.isCurrentCode;
                    if (isCurrentCode != null) {
                        isCurrentCode.k(z);
                    }
                }
                return;
            }
        }
    }

    public SwitchListener(FormBinding2 formBinding2, int i) {
        this.sourceId = i;
        this.binding = formBinding2;
    }
}
