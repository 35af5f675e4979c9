/*
 * Binds a form table to a CullRemarkObservation. The observation's remark ObservableField fills
 * inputEdit. On the first pass the label gets its icon, and inputEdit gets a text watcher that
 * reports edits through mCallback. setViewModel and observed changes set bits in mDirtyFlags and
 * request a rebind, which executeBindings then applies. Bit 0x4 marks the full refresh, 0x1 a new
 * view model or a change on local field 0, and 0x2 a change of the remark field.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import app.bindings.IconBindingAdapter;
import eu.renrinex.android.R;
import app.farm.CullRemarkObservation;
import app.icons2.Icons;
import app.databinding.adapters.InverseBindingDispatcher;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import androidx.databinding.DataBindingComponent;

public final class TableFormBinding2 extends TableFormBinding {

    /**
     * weight_date_picker, start_date, summary_table and stock_type go into slots 3 to 6 by id.
     * Slots 3 and 4 are passed on as summaryText and table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.weight_date_picker, 3);
        sViewsWithIds.put(R.id.start_date, 4);
        sViewsWithIds.put(R.id.summary_table, 5);
        sViewsWithIds.put(R.id.stock_type, 6);
    }

    /**
     * On the full-refresh pass this is given to inputEdit's text watcher as the inverse-binding
     * listener.
     */
    public InverseBindingDispatcher mCallback;

    public long mDirtyFlags;

    public TableFormBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    /**
     * Slots 0 to 2 come from binding tags, so only their tags are cleared before the first full
     * refresh is queued.
     */
    private TableFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[1], (TextInputEditText) bindings[2], (TextView) bindings[3], (TableLayout) bindings[4]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This constructor only stores the views. Tag clearing and the first invalidation happen in
     * the private constructor.
     */
    public TableFormBinding2(final DataBindingComponent bindingComponent, final View root, final TextView labelText,
            final TextInputEditText inputEdit, final TextView summaryText, final TableLayout table) {
        super(bindingComponent, root, labelText, inputEdit, summaryText, table);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 4 is included in the remark mask 7, so the full refresh also reads and shows the
            // remark.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(final int index, final Object object, final int index2) {
        switch (index) {
            case 0:
                return onChangeModelText(index2);
            case 1:
                if (index2 == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 2L;
                        return true;
                    }
                }
                return false;
        }
        return false;
    }

    public final boolean onChangeModelText(final int index) {
        if (index == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final CullRemarkObservation model = this.viewModel;
        // Mask 7 covers a new view model, a remark change and a full refresh. Any of them
        // re-registers the remark field and copies its text into inputEdit. A null model or remark
        // gives null text.
        final long remarkFlags = 7L & dirtyFlags;
        String modelText;
        if (remarkFlags != 0L) {
            final ObservableField modelRemark = model != null ? model.remark : null;
            // Re-registering under id 1 follows the current model's remark field, so changes on an
            // old model's field stop reaching this binding.
            updateRegistration(1, modelRemark);
            modelText = modelRemark != null ? (String) modelRemark.get() : null;
        } else {
            modelText = null;
        }

        // This setup runs on the full refresh only: it sets the label icon and the text watcher.
        if ((dirtyFlags & 4L) != 0L) {
            final TextView labelText = this.labelText;
            IconBindingAdapter.setSizedIcon(labelText, R.dimen.icon_size_default, labelText, Icons.labelIcon, null);
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, mCallback);
        }
        if (remarkFlags != 0L) {
            TextViewBindingAdapter.setText(this.inputEdit, modelText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    public final void setViewModel(CullRemarkObservation viewModel) {
        // Bit 0x1 falls in mask 7, so the next pass reads the new model's remark.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /** Registers a record the caller binds as the view model, so its property changes rebind this binding. */
    public final boolean updateRegistration(int localFieldId, app.farm.JsonRecord record) {
        // Delegates to the Observable overload through a cast, so the record must implement
        // androidx.databinding.Observable or the call throws.
        return updateRegistration(localFieldId, (androidx.databinding.Observable) record);
    }
}
