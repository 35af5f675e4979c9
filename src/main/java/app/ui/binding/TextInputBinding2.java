/*
 * Keeps pending work in one bit mask that the two setters, invalidateAll and onFieldChange set
 * under the object lock, and that executeBindings takes and clears at the start of each pass. A
 * pass that sees the text, view model or full-invalidation bit reads the current view model's text
 * LiveData, moves the slot 0 observer onto it and writes its value into the label, so later text
 * changes come back through onFieldChange.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import app.model.SlaughterTransportPig;
import app.pigs.DeviceSyncViewModel;

/**
 * Binds the edit slaughter tag layout: the label shows the scan view model's text. Dirty bits: 0x1
 * the text LiveData, 0x2 the scan view model, 0x4 the item, 0x8 a full invalidation.
 */
public final class TextInputBinding2 extends TextInputBinding {
    /**
     * Maps layout view ids to their index in the array from mapBindings; index 0 is left for the
     * root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(android.R.id.button1, 1);
        sViewsWithIds.put(android.R.id.button2, 2);
        sViewsWithIds.put(android.R.id.button3, 3);
        sViewsWithIds.put(android.R.id.title, 4);
        sViewsWithIds.put(eu.renrinex.android.R.id.input, 5);
    }

    /**
     * Every bit is set at first; the constructor's invalidateAll replaces it with 0x8 before any
     * pass.
     */
    public long mDirtyFlags = -1L;

    public TextInputBinding2(View view) {
        // Six slots: the root plus the five ids listed above.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private TextInputBinding2(View view, Object[] bindings) {
        // Each cast index matches the table: 1 to 3 the buttons, 4 the title, 5 the input.
        super(null, view, (MaterialButton) bindings[1], (MaterialButton) bindings[2], (MaterialButton) bindings[3], (TextView) bindings[4], (EditText) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setScanViewModel(DeviceSyncViewModel scanViewModel) {
        this.viewModel = scanViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void setItem(SlaughterTransportPig slaughterTransportPig) {
        this.item = slaughterTransportPig;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change that arrives during the pass sets a new bit
            // for the next one.
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            DeviceSyncViewModel scanViewModel = this.viewModel;
            LiveData text = scanViewModel != null ? scanViewModel.text : null;
            // Re-registering slot 0 moves the observer off any previous LiveData, or drops it when
            // there is none.
            updateLiveDataRegistration(0, text);
            TextViewBindingAdapter.setText(this.labelText, text != null ? (CharSequence) text.getValue() : null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with field id 0 counts; false tells the framework no rebind is needed.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through setScanViewModel and setItem: no setter here takes a variable id.
        return false;
    }
}
