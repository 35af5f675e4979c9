/*
 * Shows the size of a VaccinationViewModel's pendingPigs list in two text views: as a plain number
 * in footerView and inside a formatted resource string in headerView. Changes to the list come
 * back under local id 0 and set bit 0x1, which triggers a new pass. invalidateAll sets the init
 * bit 0x4, which also applies the start icons of messageView and footerView.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.bindings.CompoundDrawableHelper;
import app.icons2.Colors;
import app.pigs.VaccinationViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ManualSummaryBinding extends ButtonPanelBinding4
{
    /**
     * Ids of views without expressions, stored at indices 4 to 11.
     */
    public static final SparseIntArray viewIds;
    /**
     * Starts at 0, so nothing is applied until invalidateAll() sets the init bit 0x4.
     */
    public long _dirtyFlags;
    
    public ManualSummaryBinding(final DataBindingComponent bindingComponent, final View view, final MaterialButton button, final TextView view1, final MaterialButton button1, final MaterialButton button2, final TextView view2, final TextView view3) {
        super(bindingComponent, view, button, view1, button1, button2, view2, view3);
    }
    
    @Override
    public final void executeBindings() {
        // Used only as the zero that the mask tests compare against.
        long pigCount = 0L;
        String s = null;
        String string = null;
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this._dirtyFlags;
            this._dirtyFlags = 0L;
        }
        final VaccinationViewModel balanceModel = this.balanceModel;
        // Any of bits 0x1 to 0x4 recomputes both strings, and a null model or list counts as 0
        // pending pigs; for example, three items give "3" for footerView and the header string
        // formatted with 3.
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            ObservableList observableList = null;
            if (balanceModel != null) {
                observableList = balanceModel.pendingPigs;
            }
            // Registering on each pass makes the observer follow balanceModel to a new list.
            this.updateRegistration(0, observableList);
            int n;
            if (observableList != null) {
                n = observableList.size();
            }
            else {
                n = 0;
            }
            s = String.valueOf(n);
            string = this.headerView.getResources().getString(2131888698, new Object[] { n });
        }
        // Start icons are applied only on the init bit.
        if ((mDirtyFlags & 0x4L) != pigCount) {
            CompoundDrawableHelper.applyStartIcon(this.messageView, Colors.MESSAGE, null, null);
            CompoundDrawableHelper.applyStartIcon(this.footerView, Colors.COUNT, null, null);
        }
        if ((mDirtyFlags & 0x7L) != pigCount) {
            TextViewBindingAdapter.setText(this.headerView, string);
            TextViewBindingAdapter.setText(this.footerView, s);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this._dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        // Replaces the flags with the init bit, so the next pass recomputes both strings and
        // applies the icons.
        synchronized (this) {
            this._dirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    /**
     * Only local id 0 with field id 0 marks the list as changed; anything else returns false.
     */
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        if (n == 0) {
            final ObservableArrayList pendingPigs = (ObservableArrayList)o;
            if (n2 == 0) {
                synchronized (this) {
                    this._dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }
    
    static {
        (viewIds = new SparseIntArray()).put(2131297297, 4);
        ManualSummaryBinding.viewIds.put(2131298677, 5);
        ManualSummaryBinding.viewIds.put(2131297247, 6);
        ManualSummaryBinding.viewIds.put(2131297474, 7);
        ManualSummaryBinding.viewIds.put(2131297483, 8);
        ManualSummaryBinding.viewIds.put(2131296931, 9);
        ManualSummaryBinding.viewIds.put(2131296932, 10);
        ManualSummaryBinding.viewIds.put(2131297305, 11);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
