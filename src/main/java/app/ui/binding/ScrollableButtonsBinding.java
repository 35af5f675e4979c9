/*
 * Sets fixed icons on two buttons of a scrolling layout and binds nothing else: it has no
 * variables, observes nothing, and its only dirty bit, 1, is set by invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.bindings.CompoundDrawableHelper;
import app.icons2.Icons;

public final class ScrollableButtonsBinding extends FeederDetailsBindingBase {
    public static final SparseIntArray sViewIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131296993, 3);
        sViewIds.put(2131297354, 4);
        sViewIds.put(2131298141, 5);
        sViewIds.put(2131297374, 6);
    }

    public ScrollableButtonsBinding(View view) {
        // Seven slots: 0 is the ScrollView, 1 and 2 are the two buttons, and 3 to 6 are text views
        // found by id.
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, sViewIds));
    }

    // Receives the views mapped once by the public constructor
    public final MaterialButton BWFeederButton;
    public final MaterialButton emptyFeederButton;

    private ScrollableButtonsBinding(View view, Object[] objectArr) {
        super(null, view, (TextView) objectArr[3], (TextView) objectArr[4], (MaterialButton) objectArr[2],
                (TextView) objectArr[6], (MaterialButton) objectArr[1], (TextView) objectArr[5]);
        // The two buttons are kept in this class's fields as well as passed to the base, so
        // executeBindings reaches them under these names.
        this.BWFeederButton = (MaterialButton) objectArr[2];
        this.emptyFeederButton = (MaterialButton) objectArr[1];
        this.BWFeederButton.setTag(null);
        ((ScrollView) objectArr[0]).setTag(null);
        this.emptyFeederButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Icons are set only on bit 1, so once the first pass has run they are set again only
        // after another invalidateAll.
        if ((1 & j) != 0) {
            CompoundDrawableHelper.setButtonIcon(this.BWFeederButton, Icons.feederIcon, null);
            CompoundDrawableHelper.setButtonIcon(this.emptyFeederButton, Icons.cancelIcon, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
