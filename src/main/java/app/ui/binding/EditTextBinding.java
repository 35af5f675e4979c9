/*
 * Binds one EditText to a SelectionViewModel: its text follows a nested LiveData chain (listing,
 * then the LabeledItem's own LiveData of String), its hint follows the selection LiveData, and a
 * text watcher sends edits back. Each setter or observed change sets one bit in mDirtyFlags and
 * requests a rebind; executeBindings then takes and clears the bits under the lock and updates
 * only the parts whose mask they hit. The model is set only through setVm, since setVariable
 * accepts no id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import app.databinding.adapters.InverseBindingDispatcher;
import app.pigs.LabeledItem;
import app.pigs.SelectionViewModel;

public final class EditTextBinding extends ButtonBinding {
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        // Maps one view id to slot 2 of the mapped array, which the private constructor casts to
        // the MaterialButton handed to the base.
        sViewIds.put(2131296719, 2);
    }

    public EditTextBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, sViewIds));
    }

    // Receives the views mapped once by the public constructor
    private EditTextBinding(View view, Object[] os) {
        super(null, view, (MaterialButton) os[2]);
        ((LinearLayoutCompat) os[0]).setTag(null);
        mEditText = (EditText) os[1];
        mEditText.setTag(null);
        setRootTag(view);
        // Sets the full-invalidation bit so the first pass sets the text, the hint and the text
        // watcher.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change that arrives while binding runs
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SelectionViewModel viewModel = this.buttonModel;
        String dropInfoValue = null;
        CharSequence selectedDropHint = null;

        LabeledItem dropInfoValue1 = null;
        LiveData<String> dropInfoValue2 = null;
        if ((0x1fL & dirtyFlags) != 0) {

            // Mask 0x1b is a listing change (0x1), an inner LiveData change (0x2), a new view
            // model (0x8) or full invalidation (0x10). For example setVm sets 0x8, which hits this
            // mask and the hint mask 0x1c but not the watcher bit 0x10.
            if ((dirtyFlags & 0x1bL) != 0) {
                LiveData<LabeledItem> dropInfo = viewModel != null ? viewModel.listing : null;
                updateLiveDataRegistration(0, dropInfo);

                if (dropInfo != null) {
                    dropInfoValue1 = dropInfo.getValue();
                }

                if (dropInfoValue1 != null) {
                    dropInfoValue2 = dropInfoValue1.getValue();
                }
                // The inner LiveData is registered in slot 1 on each pass, so after the listing
                // emits a new item the observer moves to that item's LiveData; a null item clears
                // the slot.
                updateLiveDataRegistration(1, dropInfoValue2);

                if (dropInfoValue2 != null) {
                    dropInfoValue = dropInfoValue2.getValue();
                }
            }

            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<CharSequence> selectedDropHintObservable = viewModel != null ? viewModel.selection : null;
                updateLiveDataRegistration(2, selectedDropHintObservable);

                if (selectedDropHintObservable != null) {
                    selectedDropHint = selectedDropHintObservable.getValue();
                }
            }

        }

        if ((0x1cL & dirtyFlags) != 0) {
            this.mEditText.setHint(selectedDropHint);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            TextViewBindingAdapter.setText(this.mEditText, dropInfoValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Bit 0x10 comes only from invalidateAll, so the watcher is attached once per full
            // invalidation rather than on every value change.
            TextViewBindingAdapter.setTextWatcher(this.mEditText, null, null, null, this.mTextWatcher);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 2 map to bits 0x1, 0x2 and 0x4; only field id 0 marks a bit, and a false
        // return means no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeTitleObservableString1(fieldId);
            case 1:
                return onChangeTitleObservableString(fieldId);
            case 2: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    public final boolean onChangeTitleObservableString1(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeTitleObservableString(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final EditText mEditText;
    public final InverseBindingDispatcher mTextWatcher = new InverseBindingDispatcher(9, this);
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    /**
     * Sets bit 0x8, so the next pass re-registers both LiveData chains against the new model; a
     * null model clears the registrations and binds null text and hint.
     */
    public final void setVm(SelectionViewModel vm) {
        this.buttonModel = vm;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
