package A;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import app.ui.binding.WeaningScanPigBinding2;

/**
 * Two-way binding listeners of the app's bindings; the kind selects the binding and the value it writes
 * back when the user changes the view.
 * <ul>
 * <li>27: the scan switch of the weaning scan screen writes its checked state into penSelected.</li>
 * </ul>
 */
public final class CallbackDispatcher implements InverseBindingListener {
    public final int kind;
    public final Object binding;

    public CallbackDispatcher(int kind, Object binding) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public void onChange() {
        switch (kind) {
            case 27: {
                WeaningScanPigBinding2 b = (WeaningScanPigBinding2) binding;
                boolean checked = ((CompoundButton) (Object) b.scanSwitch).isChecked();
                if (b.viewModel != null) {
                    MutableLiveData penSelected = (MutableLiveData) (Object) b.viewModel.penSelected;
                    if (penSelected != null) {
                        penSelected.setValue(checked);
                    }
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
