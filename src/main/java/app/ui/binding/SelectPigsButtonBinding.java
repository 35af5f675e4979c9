/*
 * Binds one MaterialButton to a DrugUsageRecord and a selected flag. The flag picks one of two
 * resource strings for the button's text, and the record's entries list hides the button once it
 * holds four or more items. onItemClick calls the record's addEntry, and the button's click
 * listener is a ClickDispatcher built around this binding. Local slot 0 observes the entries list
 * and slot 1 the record, so their changes return through onFieldChange as dirty bits 1 and 2.
 */
package app.ui.binding;

import app.icons2.Icons;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.farm.DrugUsageRecord;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class SelectPigsButtonBinding extends ViewDataBinding implements ItemClickCallback {

    public final MaterialButton mButton;
    public final ClickDispatcher mClickCallback;
    public DrugUsageRecord mSelectionModel;
    public long mDirtyFlags;
    public boolean mIsSelected;
    public static final int sDefaultIndex = 0;

    public SelectPigsButtonBinding(View root) {
        this(root, (MaterialButton) ViewDataBinding.mapBindings(null, root, 1, null, null)[0]);
    }

    private SelectPigsButtonBinding(View root, MaterialButton materialButton) {
        // Two local slots: 0 for the entries list and 1 for the record.
        super(null, root, 2);
        mButton = materialButton;
        // Set to all ones, then narrowed to bit 8 by invalidateAll below.
        mDirtyFlags = -1L;
        materialButton.setTag(null);
        setRootTag(root);
        mClickCallback = new ClickDispatcher(1, 0, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            l = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isSelected = mIsSelected;
        DrugUsageRecord selectionModel = mSelectionModel;
        int size = 0;
        String text = null;
        boolean hideButton = false;
        // 12 is bits 4 and 8: the text changes only with the selected flag or on a full rebind.
        long selectedFlags = 12 & l;
        if (selectedFlags != 0) {
            if (selectedFlags != 0) {
                l |= isSelected ? 32L : 16L;
            }
            text = (isSelected ? mButton.getResources().getString(2131886135) : mButton.getResources().getString(2131886134));
        }
        // 11 is bits 1, 2 and 8: a list change, a new record, or a full rebind. For example, 3
        // entries keep the button visible and 4 hide it; a null record or list counts as 0.
        long entriesFlags = 11 & l;
        if (entriesFlags != 0) {
            ObservableArrayList entries = selectionModel != null ? selectionModel.entries : null;
            // Re-registers slot 0 on each such pass, so a replaced list is observed instead of the
            // old one.
            updateRegistration(0, entries);
            if (entries != null) {
                size = entries.size();
            }
            if (size >= 4) {
                hideButton = true;
            }
        }
        // The listener and icon depend on no variable, so they are set only on a full rebind.
        if ((l & 8) != 0) {
            mButton.setOnClickListener(this.mClickCallback);
            ViewUtils.setIcon(this.mButton, R.dimen.icon_size_default, this.mButton, Icons.SAVE);
        }
        if ((12 & l) != 0) {
            TextViewUtils.setTextIfChanged(this.mButton, text);
        }
        if (entriesFlags != 0) {
            VisibilityBindingAdapter.setGone(this.mButton, hideButton);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        if (i == 0) {
            // List change events arrive on slot 0 and the record's property changes on slot 1;
            // only fieldId 0 marks a bit, and true requests a rebind.
            ObservableList observable = (ObservableList) obj;
            return this.onChangeItemCount(fieldId);
        }
        if (i != 1) {
            return false;
        }
        DrugUsageRecord record = (DrugUsageRecord) obj;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
            return true;
        }
    }

    public final boolean onChangeItemCount(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
        }
    }

    /** Observes the selection model (field 1, dirty bit 0x2). */
    public final void setSelectionModel(DrugUsageRecord selectionModel) {
        updateRegistration(1, selectionModel);
        this.mSelectionModel = selectionModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // BR id 33 is not handled by setVariable, so the record can only be set through this
        // method.
        notifyPropertyChanged(33);
        requestRebind();
    }

    /**
     * Sets bit 4 and notifies BR id 207, the only id that setVariable accepts.
     */
    public final void setSelected(boolean z) {
        this.mIsSelected = z;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(207);
        requestRebind();
    }

    @Override
    public final void onItemClick(View view, int position) {
        DrugUsageRecord selectionModel = this.mSelectionModel;
        if (selectionModel != null) {
            selectionModel.addEntry();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (207 == variableId) {
            setSelected((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /** Public, so the adapters and fragments that set this binding's variables can request the rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
