/*
 * Binds one title text view to the LiveData held in a LabelViewModel's secondLabel. setViewModel
 * sets bit 2, and executeBindings re-reads the LiveData whenever a pending bit falls in its mask.
 * Each pass re-registers slot 0 on whichever LiveData the current view model holds. Replacing the
 * view model therefore moves the observation to the new model's LiveData.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.databinding.text.TextViewUtils;
import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingComponent;

public final class TitleTextBinding extends SummaryBinding3 {
    // View ids mapped to their index in the bindings array.
    public static final SparseIntArray VIEW_IDS;

    /**
     * Starts at 0 until the mapping constructor calls invalidateAll(); the three-argument
     * constructor leaves it at 0.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(2131297542, 2);
        VIEW_IDS.put(2131298283, 3);
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LabelViewModel labelViewModel = this.viewModel;
        CharSequence text = null;
        // Mask 11 covers bits 1, 2 and 8. Bit 1 comes from onTextChanged and bit 8 from invalidateAll().
        long changed = flags & 11;
        if (changed != 0) {
            androidx.lifecycle.LiveData liveData;
            if (labelViewModel != null) {
                // the scan prompt's message, the second label (PrepareBirthActivity.showSetupMessage sets no first)
                liveData = labelViewModel.secondLabel;
            } else {
                liveData = null;
            }
            // Called with null when there is no view model, which drops any earlier registration
            // so the old LiveData no longer triggers rebinds.
            updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                // A null LiveData value leaves the text null, and that null is still passed to
                // setTextIfChanged.
                text = (CharSequence) liveData.getValue();
            }
        }
        if (changed != 0) {
            TextViewUtils.setTextIfChanged(this.titleText, text);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Only local field 0 exists. The cast holds because slot 0 is registered only with a
        // LiveData, in executeBindings.
        return onTextChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
    }

    private boolean onTextChanged(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        // Field id 0 marks the whole value as changed. Returning true makes the library schedule
        // the rebind that re-reads it.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    public TitleTextBinding(DataBindingComponent bindingComponent, View view, TextView titleText) {
        super(bindingComponent, view, titleText);
    }

    /**
     * Binds fragment_prepare_birth_scan: the title (binding_1) shows the view model's text.
     */
    public TitleTextBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root, the title found by tag in slot 1, and two views found by id in
        // slots 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private TitleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[1]);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    public app.pigs.LabelViewModel viewModel;

    public final void setViewModel(app.pigs.LabelViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Example: setViewModel on a fresh binding leaves the flags at 2, and flags & 11 is 2,
            // so the next pass registers and reads the new model's secondLabel.
            this.dirtyFlags |= 2;
        }
        // Notifies under variable id 88. setVariable here routes no id to this setter, so it has
        // to be called directly.
        notifyPropertyChanged(88);
        super.requestRebind();
    }
}
