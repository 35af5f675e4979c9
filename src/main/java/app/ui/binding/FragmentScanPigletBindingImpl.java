package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.R;

/**
 * Implementation of fragment_scan_piglet: the typed code (inputField) re-runs the bindings as it
 * changes, and the action button is enabled only while a code is typed. The scan-tag child
 * (navHostFragment7ec) is not bound. Dirty bits: 0x1 viewModel, 0x4 inputField's text, 0x8 full
 * rebind.
 */
public class FragmentScanPigletBindingImpl extends FragmentScanPigletBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.inputField, 1);
        sViewsWithIds.put(R.id.actionButton, 2);
        sViewsWithIds.put(R.id.navHostFragment7ec, 3);
    }

    /** inputField's text is read by the action button's binding: a change marks it dirty. */
    private final InverseBindingListener inputFieldAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            synchronized (FragmentScanPigletBindingImpl.this) {
                dirtyFlags |= 0x4L;
            }
            requestRebind();
        }
    };

    public FragmentScanPigletBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentScanPigletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialButton) bindings[2], (EditText) bindings[1]);
        dirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        actionButton.setTag(null);
        inputField.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(app.pigs.BirthRegistrationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variable is set through setViewModel.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable of this layout is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((flags & 0xCL) != 0L) {
            CharSequence code = inputField.getText();
            actionButton.setEnabled(code != null && code.length() > 0);
        }
        if ((flags & 0x8L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(inputField, null, null, null, inputFieldAndroidTextAttrChanged);
        }
    }
}
