/*
 * Binds the round-up scan screen and drives its two included layouts. The setters only store a
 * model, set its dirty bit and request a rebind. executeBindings then pushes the item model, cycle
 * model and detail listener into the scan include, reads the selection model's two LiveData values
 * into the picked pig's texts, and finally runs the includes' own pending bindings. The LiveData
 * are re-registered in slots 0 and 1 on each such pass, so a later value change comes back through
 * onFieldChange and triggers another pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;

import app.bindings.TextViewBindings3;
import app.databinding.text.TextViewUtils;
import app.helpers.AppHelper;
import app.model.Pen;
import app.model.Pig;
import app.model.state.PenListViewModel;
import app.pigs.DeviceSyncViewModel;
import app.pigs.PigDetailViewModel;
import app.pigs.PigSelectionViewModel2;
import app.ui.holder.DismissableListener;

/**
 * Generated-style implementation of the layout fragment_round_up_scan. The scan card (slot 1)
 * includes partial_scan_pig_small (slot 10), which shows the scanner (cycle model), the scanned
 * pig's detail (item model) and the detail listener; the room card (slot 8) includes
 * partial_round_up_room_overview (slot 11). The picked pig's card (primaryCard, the fragment's selectedPig) shows the
 * selection model's scanned pig: its ear tag, sex and pen. Dirty bits: 1 = item model, 2 = cycle model, 4 = detail
 * listener, 8 = scan model, 16 = selection model, 32 = full rebind, 64 = scanned pig, 128 = its pen.
 */
public final class RoundUpScanBindingImpl extends RoundUpScanBinding {
    /**
     * 22 is the full count of mapped views: the bound views 0 to 9, the two include roots 10 and
     * 11, and the views found only by id, 12 to 21.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(22);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public DismissableListener detailInfo;
    public long dirtyFlags;

    static {
        // Layout slot 1 contains the include whose binding goes to index 10; slot 8 likewise
        // contains the one at index 11.
        sIncludes.setIncludes(1, new String[]{"partial_scan_pig_small"}, new int[]{10}, new int[]{eu.renrinex.android.R.layout.partial_scan_pig_small});
        sIncludes.setIncludes(8, new String[]{"partial_round_up_room_overview"}, new int[]{11}, new int[]{eu.renrinex.android.R.layout.partial_round_up_room_overview});
        sViewsWithIds.put(eu.renrinex.android.R.id.primaryCard, 12);
        sViewsWithIds.put(eu.renrinex.android.R.id.roundUpScanView13, 13);
        sViewsWithIds.put(eu.renrinex.android.R.id.roundUpScanView14, 14);
        sViewsWithIds.put(eu.renrinex.android.R.id.roundUpScanView15, 15);
        sViewsWithIds.put(eu.renrinex.android.R.id.linearLayout69f, 16);
        sViewsWithIds.put(eu.renrinex.android.R.id.roundUpScanView17, 17);
        sViewsWithIds.put(eu.renrinex.android.R.id.progressBar6ff, 18);
        sViewsWithIds.put(eu.renrinex.android.R.id.cardView, 19);
        sViewsWithIds.put(eu.renrinex.android.R.id.labelView, 20);
        sViewsWithIds.put(eu.renrinex.android.R.id.secondaryText, 21);
    }

    public RoundUpScanBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private RoundUpScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (ConstraintLayout) bindings[13], (TextView) bindings[3],
                (MaterialCardView) bindings[12], (TextView) bindings[4], (ImageView) bindings[14], (TextView) bindings[5],
                (TextView) bindings[6], (TextView) bindings[21], (LinearLayout) bindings[16], (TextView) bindings[15],
                (TextView) bindings[9], (TextView) bindings[7], (ProgressBar) bindings[18], (MaterialCardView) bindings[1],
                (PartialScanPigSmallBinding) bindings[10], (MaterialCardView) bindings[8], (StabilityItemBinding) bindings[11]);
        // Marking the includes as contained makes their own rebind requests go through this
        // binding.
        setContainedBinding(this.scanItem);
        setContainedBinding(this.stabilityItem);
        // Only the bound views 0 to 9 have their binding tags cleared; the include roots and the
        // id-only views are not touched here.
        for (int i = 0; i <= 9; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 32L;
        }
        // A full invalidation also marks both includes, so their own bindings rerun too.
        this.scanItem.invalidateAll();
        this.stabilityItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending if this binding or either include still has work.
        return this.scanItem.hasPendingBindings() || this.stabilityItem.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets the includes' LiveData bindings observe, and the registrations
        // made in executeBindings use the owner set here.
        super.setLifecycleOwner(lifecycleOwner);
        this.scanItem.setLifecycleOwner(lifecycleOwner);
        this.stabilityItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id: all variables are set through the typed setters, none of
        // which raise a property change.
        return false;
    }

    @Override
    public void setItemModel(PigDetailViewModel itemModel) {
        this.itemModel = itemModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setCycleModel(DeviceSyncViewModel cycleModel) {
        this.cycleModel = cycleModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public void setDetailInfo(DismissableListener listener) {
        this.detailInfo = listener;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        requestRebind();
    }

    @Override
    public void setScanViewModel(PenListViewModel scanModel) {
        this.scanModel = scanModel;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        requestRebind();
    }

    @Override
    public void setSelectionModel(PigSelectionViewModel2 selectionModel) {
        this.selectionModel = selectionModel;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // the selection model's scanned pig (field 0) and its pen (field 1)
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized (this) {
                // Slot 0, the pig LiveData, marks bit 64; slot 1, the selectedPig LiveData, marks
                // bit 128.
                dirtyFlags |= localFieldId == 0 ? 64L : 128L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // 33 is the item bit 1 or the full bit 32, 34 below is the cycle bit 2 or 32, and 36 is
        // the listener bit 4 or 32. The cycle model goes to the include's setItemModel and the
        // item model to its setListModel.
        if ((flags & 33L) != 0L) {
            this.scanItem.setListModel(this.itemModel);
        }
        if ((flags & 34L) != 0L) {
            this.scanItem.setItemModel(this.cycleModel);
        }
        if ((flags & 36L) != 0L) {
            this.scanItem.setFooterModel(this.detailInfo);
        }
        // 240 covers the selection model 16, full 32, pig 64 and pen 128 bits, so a new selection
        // model or a change in either LiveData refreshes all three texts.
        if ((flags & 240L) != 0L) {
            androidx.lifecycle.LiveData pigData = this.selectionModel != null ? this.selectionModel.pig : null;
            // Re-pointing slot 0 at the current model's pig LiveData drops the old registration;
            // with no selection model the slot is unregistered and the pig is null.
            updateLiveDataRegistration(0, pigData);
            Pig pig = pigData != null ? (Pig) pigData.getValue() : null;
            // Slot 1 watches selectedPig, whose value is read as the pen; a null pen leaves the
            // pen name null.
            androidx.lifecycle.LiveData penData = this.selectionModel != null ? this.selectionModel.selectedPig : null;
            updateLiveDataRegistration(1, penData);
            Pen pen = penData != null ? (Pen) penData.getValue() : null;
            TextViewUtils.setTextIfChanged(this.detailText, pig != null ? pig.getEarTag() : null);
            TextViewBindings3.setIconAndText(this.tertiaryText, pig != null ? AppHelper.getPigSexState(pig, true) : null, null);
            TextViewUtils.setTextIfChanged(this.secondaryText, pen != null ? pen.getName() : null);
        }
        // The includes execute last, after this pass has handed them their new variables, so they
        // show this pass's values.
        executeBindingsOn(this.scanItem);
        executeBindingsOn(this.stabilityItem);
    }
}
