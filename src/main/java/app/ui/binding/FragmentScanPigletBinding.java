package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the scan-piglet layout: the action button and input field of InputActionBinding, with the
 * view model setter its users call. The layout's generated implementation extends it and does the binding.
 */
public abstract class FragmentScanPigletBinding extends InputActionBinding {
    /** Pending rebind bits of the generated implementation; the inverse binding callbacks raise them. */
    public long dirtyFlags;

    protected FragmentScanPigletBinding(DataBindingComponent bindingComponent, View root, MaterialButton actionButton, EditText inputField) {
        super(bindingComponent, root, actionButton, inputField);
    }

    public abstract void setViewModel(app.pigs.BirthRegistrationViewModel viewModel);
}
