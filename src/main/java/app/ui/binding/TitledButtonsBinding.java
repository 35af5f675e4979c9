/*
 * Binds a scrolling layout with a title, a subtitle and buttons, hiding some of them according to
 * the view model's hasPigs LiveData and setting fixed icons. The constructor maps seven slots,
 * clears the tags and calls invalidateAll(), which sets bit 0x4. setViewModel() ORs 0x2 and
 * requests a rebind, and a change in the observed LiveData reaches onFieldChange(), which ORs 0x1.
 * executeBindings() swaps the flags out under the lock, re-registers the LiveData and updates
 * visibility on any of the three bits, and sets the icons only on a full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.icons2.Icons;
import app.pigs.BarnLayoutViewModel;
import androidx.databinding.ViewDataBinding;

public final class TitledButtonsBinding extends ButtonBarBinding {

    // Instance vars
    public long mDirtyFlags;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Two ids found by lookup, for slots 5 and 6, the buttons passed last and first to the
     * superclass.
     */
    public static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131298151, 5);
        sViewsWithIds.put(2131297148, 6);
    }

    public TitledButtonsBinding(View root) {
        // Seven slots: 0 is the ScrollView root, 1 the title, 2 the subtitle, 3 and 4 tagged
        // buttons, 5 and 6 buttons found by id.
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private TitledButtonsBinding(View root, Object[] bindings) {
        // The argument order maps slots 6, 3, 4 and 5 onto the superclass's button fields.
        super(null, root, (MaterialButton) bindings[6], (MaterialButton) bindings[3], (MaterialButton) bindings[4],
                (MaterialButton) bindings[5]);
        // invalidateAll() at the end of the constructor replaces this, leaving exactly 0x4.
        mDirtyFlags = -1L;

        this.secondButton.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.titleText = ((TextView) bindings[1]);
        this.titleText.setTag(null);
        this.subtitleText = ((TextView) bindings[2]);
        this.subtitleText.setTag(null);
        this.thirdButton.setTag(null);

        setRootTag(root);
        
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        Boolean visible = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BarnLayoutViewModel viewData = this.viewModel;
        if ((dirtyFlags & 0x7L) != 0L) {
            androidx.lifecycle.LiveData dataItem = null;
            if (viewData != null) {
                dataItem = viewData.hasPigs;
            }
            // Slot 0 is registered on each pass of this group, so a new view model's LiveData
            // replaces the old observation; a null view model leaves nothing observed.
            updateLiveDataRegistration(0, dataItem);
            if (dataItem != null) {
                // visible stays null when there is no view model or no value yet, and that null
                // reaches setGone unchanged.
                visible = (Boolean) dataItem.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // All three views take the same value, so they show or hide together.
            VisibilityBindingAdapter.setGone(this.secondButton, visible);
            VisibilityBindingAdapter.setGone(this.subtitleText, visible);
            VisibilityBindingAdapter.setGone(this.thirdButton, visible);
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            // Icons depend only on bit 0x4, the value invalidateAll() sets. Changes reported through O (bit
            // 0x1) leave them alone.
            ViewUtils.applyButtonIcon(this.secondButton, 2131165373, this.secondButton, Icons.secondButton);
            ViewUtils.applyTextIcon(this.titleText, 2131100940, this.titleText, Icons.header, ViewUtils.getDimension(this.titleText, 2131165373));
            ViewUtils.applyButtonIcon(this.thirdButton, 2131165373, this.thirdButton, Icons.thirdButton);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int i, Object observable, int localFieldId) {
        // Only slot 0 with local id 0, the hasPigs LiveData, sets bit 0x1; returning true tells
        // the framework a rebind is needed.
        switch (i) {
            case 0:
                if (localFieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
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

    public final void setViewModel(BarnLayoutViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // Announces the change under id 209, which setVariable() does not route here, so the view
        // model is set only through this method.
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
