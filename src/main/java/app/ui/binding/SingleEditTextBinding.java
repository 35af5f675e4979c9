/*
 * Binds an EditText that the superclass holds as anchorView. Each pass with any of bits 0x1 to 0x4
 * empties listener slot 0 and clears the text, and a full pass (0x4) also attaches textWatcher.
 * The only constructor takes a ready-made EditText and does not call invalidateAll. No pass has
 * work until invalidateAll or an observed change sets a bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import app.databinding.text.TextViewUtils;
import app.farm.ObservationRecord;
import app.databinding.adapters.InverseBindingDispatcher;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

public final class SingleEditTextBinding extends AnchorViewBinding
{
    public static final SparseIntArray sViewsWithIds;
    /**
     * Read at the full pass; whatever it holds at that moment is attached to anchorView.
     */
    public InverseBindingDispatcher textWatcher;
    /**
     * Starts at 0 because the constructor does not invalidate; invalidateAll sets 0x4.
     */
    public long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(2131297657, 2);
        SingleEditTextBinding.sViewsWithIds.put(2131299017, 3);
        SingleEditTextBinding.sViewsWithIds.put(2131296598, 4);
        SingleEditTextBinding.sViewsWithIds.put(2131297718, 5);
        SingleEditTextBinding.sViewsWithIds.put(2131298946, 6);
    }
    
    public SingleEditTextBinding(final DataBindingComponent bindingComponent, final View view, final EditText editText) {
        super(bindingComponent, view, editText);
    }
    
    @Override
    public final void executeBindings() {
        final long n;
        synchronized (this) {
            n = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((n & 0x7L) != 0x0L) {
            // Passing null unregisters whatever field slot 0 observed, so later changes to that
            // field no longer set 0x1.
            this.updateRegistration(0, (ObservableField)null);
        }
        if ((n & 0x7L) != 0x0L) {
            TextViewUtils.setText((EditText)super.anchorView, null);
        }
        if ((n & 0x4L) != 0x0L) {
            // Only the full-pass bit 0x4 attaches the watcher; bits 0x1 and 0x2 only clear the
            // text.
            TextViewUtils.setTextWatcher((EditText)super.anchorView, null, this.textWatcher);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Slot 1 holds an ObservationRecord and slot 0 an ObservableField; a whole-object change
        // (field id 0) sets 0x2 or 0x1 respectively.
        switch (n) {
            default: {
                return false;
            }
            case 1: {
                final ObservationRecord observationRecord = (ObservationRecord)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                        return true;
                    }
                }
                return false;
            }
            case 0: {
                final ObservableField observableString = (ObservableField)o;
                return this.onChangeField(n2);
            }
        }
    }
    
    public final boolean onChangeField(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
