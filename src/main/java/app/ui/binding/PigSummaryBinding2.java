/*
 * Binds a pig-group summary header with three parts: a title shown when the group's count is above
 * zero, a plural line for the archived count, and a nested CountersBinding (idView) from an
 * included layout. setViewModel stores the PigGroupViewModel, marks bit 8 and requests a rebind.
 * executeBindings then registers the model's count and liveEntity LiveData at slots 0 and 2, reads
 * their values, updates the views and hands the model to idView. Later changes to that LiveData
 * arrive through onFieldChange as bits 1 and 4. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also forward to idView, keeping the nested binding in step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.bindings.VisibilityBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.model.PigGroup;
import app.db.Model;
import app.pigs.PigGroupViewModel;

import eu.renrinex.android.R;
import eu.renrinex.android.widget.DebouncedButton;
import androidx.databinding.ViewDataBinding;

public final class PigSummaryBinding2 extends IdListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewIndexes;
    static {
        // Sizes the binding for 12 slots. The pig_summary_lg layout included inside slot 1 (stats)
        // is bound into slot 4, which becomes the nested CountersBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[] {"pig_summary_lg"}, new int[] {4}, new int[] {R.layout.pig_summary_lg});
        sViewIndexes = new SparseIntArray();
        // Slots 5 to 11 are only cast into locals by the constructor and are not kept.
        sViewIndexes.put(R.id.message, 5);
        sViewIndexes.put(R.id.loading, 6);
        sViewIndexes.put(R.id.spinner, 7);
        sViewIndexes.put(R.id.selectAll, 8);
        sViewIndexes.put(R.id.title, 9);
        sViewIndexes.put(R.id.progress, 10);
        sViewIndexes.put(R.id.demerits, 11);
    }

    public final TextView summaryText;

    // Bits of the bindings that still have to be executed.
    public long mDirtyFlags = -1L;

    public PigSummaryBinding2(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 12, sIncludes, sViewIndexes));
    }

    public final TextView title;
    public final LinearLayout stats;

    private PigSummaryBinding2(View root, Object[] objs) {
        // The superclass gets title (slot 2), the nested binding (slot 4) and stats (slot 1).
        // summaryText (slot 3) is kept only in this class.
        super(null, root, (TextView) objs[2], (CountersBinding) objs[4], (LinearLayout) objs[1]);
        this.title = (TextView) objs[2];
        this.stats = (LinearLayout) objs[1];
        LinearLayout loading = (LinearLayout) objs[6];
        ProgressBar progress = (ProgressBar) objs[10];
        AppCompatCheckBox selectAll = (AppCompatCheckBox) objs[8];
        FrameLayout demerits = (FrameLayout) objs[11];
        DebouncedButton titleButton = (DebouncedButton) objs[9];
        LinearLayout message = (LinearLayout) objs[5];
        TextView spinner = (TextView) objs[7];
        this.title.setTag(null);
        ((RelativeLayout) objs[0]).setTag(null);
        this.summaryText = (TextView) objs[3];
        this.summaryText.setTag(null);
        // Registers idView as a nested binding of this one, so that its changes reach this
        // binding.
        if (this.idView != null) {
            setContainedBinding(this.idView);
        }
        this.stats.setTag(null);
        setRootTag(root);
        // Replaces the -1 initial value with 16, the full-rebind bit, before the first pass.
        invalidateAll();
    }

    /**
     * Bit 1 means the count changed, 2 the nested binding, 4 the entity, and 16 a full rebind from
     * invalidateAll(). The masks are 29 = 16 + 8 + 4 + 1, 25 = 16 + 8 + 1 for the count and 28 = 16 + 8 + 4
     * for the entity.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        PigGroupViewModel chosenModel = this.itemModel;
        String processedLabel = null;
        Integer tempCount;
        boolean queryOnNullish;
        Integer finalCount;
        boolean intermediateFlag;

        if ((dirtyFlags & 29L) != 0L) {
            // 25 = 16 + 8 + 1: a full rebind, a new model or a count change. For example, a count
            // value of 3 with bit 1 gives tempCount 3 and queryOnNullish false.
            long countFlags = dirtyFlags & 25L;
            if (countFlags != 0L) {
                androidx.lifecycle.LiveData liveProp;
                if (chosenModel != null) {
                    liveProp = chosenModel.count;
                } else {
                    liveProp = null;
                }
                updateLiveDataRegistration(0, liveProp);
                if (liveProp != null) {
                    tempCount = (Integer) liveProp.getValue();
                } else {
                    tempCount = null;
                }
                queryOnNullish = (tempCount == null);
                if (countFlags != 0L) {
                    // Records in the local copy whether the count was null (64) or not (32).
                    dirtyFlags |= queryOnNullish ? 64L : 32L;
                }
            } else {
                tempCount = null;
                queryOnNullish = false;
            }

            long detailsFlags = dirtyFlags & 28L;
            if (detailsFlags != 0L) {
                androidx.lifecycle.LiveData liveEntity;
                if (chosenModel != null) {
                    liveEntity = chosenModel.liveEntity;
                } else {
                    liveEntity = null;
                }
                updateLiveDataRegistration(2, liveEntity);
                Model detailsObj;
                if (liveEntity != null) {
                    detailsObj = (PigGroup) liveEntity.getValue();
                } else {
                    detailsObj = null;
                }
                if (detailsObj != null) {
                    // The archived count is read from the entity by key and cast to Integer. A
                    // missing entity leaves it null.
                    finalCount = (Integer) detailsObj.getValue("archivedPigsCount");
                } else {
                    finalCount = null;
                }
                intermediateFlag = (finalCount == null);
                if (detailsFlags != 0L) {
                    dirtyFlags |= intermediateFlag ? 256L : 128L;
                }
            } else {
                finalCount = null;
                intermediateFlag = false;
            }
        } else {
            finalCount = null;
            tempCount = null;
            queryOnNullish = false;
            intermediateFlag = false;
        }

        long titleFlags = dirtyFlags & 25L;
        // 25 lies inside 29, so whenever titleFlags is set the count branch has run. A null count
        // is treated as 0, so the title is hidden, and when titleFlags is 0 the short-circuit
        // skips unboxing.
        boolean showTitle = titleFlags != 0L && (queryOnNullish ? 0 : tempCount.intValue()) > 0;
        long summaryFlags = dirtyFlags & 28L;
        boolean processedFlag;
        if (summaryFlags != 0L) {
            int archivedCount;
            if (intermediateFlag) {
                archivedCount = 0;
            } else {
                // intermediateFlag is true whenever finalCount is null, so this branch unboxes
                // only a non-null value.
                archivedCount = finalCount;
            }
            this.summaryText.getResources().getQuantityString(
                R.plurals.pigs_archived_summary, archivedCount, archivedCount);
            // The plural form and the number shown both come from archivedCount. With a count of 0
            // the text is still set, but processedFlag is false and the line is hidden.
            processedLabel = this.summaryText.getResources().getQuantityString(
                R.plurals.pigs_archived_summary, archivedCount, archivedCount);
            processedFlag = archivedCount > 0;
        } else {
            processedFlag = false;
        }

        if (titleFlags != 0L) {
            VisibilityBindingAdapter.setShown(this.title, showTitle);
        }

        if (summaryFlags != 0L) {
            TextViewUtils.setText(this.summaryText, processedLabel);
            VisibilityBindingAdapter.setShown(this.summaryText, processedFlag);
        }

        // 24 = 16 + 8: on a full rebind or a new model, idView gets the model, which may be null.
        if ((dirtyFlags & 24L) != 0L) {
            this.idView.setCounts(chosenModel);
        }
        // The nested binding's pending work runs after this binding's own views on every pass.
        executeBindingsOn(this.idView);
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        // Invalidates the nested binding before requesting a rebind, so the next pass redraws
        // both.
        this.idView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either this binding or the nested one counts as pending.
        if (this.idView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int sourceId, Object observable, int bindingComponent) {
        // Source 1 is idView itself. Its bit 2 is in none of the masks executeBindings tests, so a
        // true result only triggers a pass that runs executeBindingsOn(idView).
        switch (sourceId) {
        case 0 :
            androidx.lifecycle.MutableLiveData countData = (androidx.lifecycle.MutableLiveData) observable;
            return onChangeFieldPigs(bindingComponent);
        case 1 :
            CountersBinding binding1 = (CountersBinding) observable;
            return onChangeFieldId(bindingComponent);
        case 2 :
            androidx.lifecycle.MutableLiveData entityData = (androidx.lifecycle.MutableLiveData) observable;
            if (bindingComponent == 0) {
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        // The nested binding gets the same owner, so its own LiveData is observed under the same
        // lifecycle.
        super.setLifecycleOwner(owner);
        this.idView.setLifecycleOwner(owner);
    }

    public boolean onChangeFieldId(int bindingComponent) {
        if (bindingComponent == 0) {
            synchronized(this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeFieldPigs(int bindingComponent) {
        if (bindingComponent == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L;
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

    /**
     * Bit 8 is in masks 29, 25, 28 and 24. A new model therefore re-reads both count and entity,
     * re-registers slots 0 and 2, and is passed to idView.
     */
    public final void setViewModel(PigGroupViewModel viewModel) {
        this.itemModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
