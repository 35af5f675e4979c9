/*
 * Binds two paging buttons to a PigPagerViewModel: the first button is enabled while a later pig
 * exists in the id list, the second while the selected index is above 0. executeBindings reads the
 * list and the LiveData index, registers both so their changes set dirty bits through
 * onFieldChange, and updates only the buttons whose bits are set; icons are applied only on a full
 * rebind. setViewModel writes the model to both of its fields and forces both buttons to be
 * recomputed.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import app.databinding.adapters.ViewUtils;
import app.icons2.Icons;
import app.pigs.PigPagerViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;

public final class PagerNavigationBinding extends PagerButtonsBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // One view is found by its id instead of a binding tag and goes to slot 3, the pager.
        VIEWS_WITH_IDS.put(2131298946, 3);
    }

    /**
     * Bits: 0x1 pig-id list changed, 0x2 selected index changed, 0x8 full rebind from invalidateAll().
     */
    public long dirtyFlags;

    public PagerNavigationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private PagerNavigationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, slots 1 and 2 the buttons, slot 3 the pager.
        this(bindingComponent, root, (MaterialButton) bindings[1], (MaterialButton) bindings[2], (ViewPager2) bindings[3]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public PagerNavigationBinding(final DataBindingComponent bindingComponent, final View root, final MaterialButton firstButton, final MaterialButton secondButton, final ViewPager2 pigPager) {
        super(bindingComponent, root, firstButton, secondButton, pigPager);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Reads the inherited viewModel field, not mViewModel; setViewModel keeps both equal.
        final PigPagerViewModel viewModel = this.viewModel;

        boolean canMovePrevious = false;
        boolean canMoveNext = false;

        if ((dirtyFlags & 0xfL) != 0L) {
            final androidx.databinding.ObservableList pigIds = viewModel != null ? viewModel.pigIds : null;
            // Registers pigIds as local field 0, so list changes reach onCurrentIndexChanged; a
            // new list instance replaces the old registration.
            updateRegistration(0, pigIds);
            final androidx.lifecycle.LiveData selectedIndex = viewModel != null ? viewModel.selectedIndex : null;
            updateLiveDataRegistration(1, selectedIndex);

            final int pigIdsSize = pigIds != null ? pigIds.size() : 0;
            // safeUnbox turns a missing value into 0, so no model or an empty LiveData acts as
            // index 0.
            final int selectedIndexValue = safeUnbox(selectedIndex != null ? (Integer) selectedIndex.getValue() : null);
            canMovePrevious = (dirtyFlags & 0xeL) != 0L ?
                    (selectedIndexValue > 0) :
                    false;

            // Worked example: with 3 pig ids, index 1 gives 2 < 3, so next is enabled, and index 2
            // gives 3 < 3, so it is not; an empty list never enables it.
            canMoveNext = (selectedIndexValue + 1) < pigIdsSize;
        }

        if ((dirtyFlags & 0xfL) != 0L) {
            // firstButton moves forward: it gets the next-page icon below.
            this.firstButton.setEnabled(canMoveNext);
        }

        if ((dirtyFlags & 0x8L) != 0L) {
            ViewUtils.setStartIconWithSize(this.firstButton, 2131165377, this.firstButton, Icons.nextPageIcon);
            ViewUtils.setStartIconWithSize(this.secondButton, 2131165377, this.secondButton, Icons.previousPageIcon);
        }

        // 0xe leaves out the list bit 0x1, because only the index decides whether a previous pig
        // exists.
        if ((dirtyFlags & 0xeL) != 0L) {
            this.secondButton.setEnabled(canMovePrevious);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // fieldId 0 is what the base passes for a change of a whole observed object.
                return onCurrentIndexChanged(fieldId);
            case 1:
                return onSelectedIndexChanged((androidx.lifecycle.LiveData) object, fieldId);
        }

        return false;
    }

    public final boolean onCurrentIndexChanged(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
        }

        return false;
    }

    private boolean onSelectedIndexChanged(androidx.lifecycle.LiveData selectedIndex, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    public app.pigs.PigPagerViewModel mViewModel;

    public final void setViewModel(app.pigs.PigPagerViewModel viewModel) {
        this.mViewModel = viewModel;
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 falls inside both 0xf and 0xe, so both buttons are recomputed against the
            // new model.
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
