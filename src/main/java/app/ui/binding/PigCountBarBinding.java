/*
 * Binds a card showing two labels and an included count bar to a GroupInfoViewModel and a
 * LabelViewModel. Each LiveData value read in executeBindings is registered in a slot (0 total
 * count, 1 first label, 2 second label), so its updates set dirty bit 1, 2 or 4 and trigger a
 * rebind. The included CounterBinding is treated as part of this binding: invalidation, pending
 * checks, the lifecycle owner and execution are all passed on to it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.bindings.VisibilityBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.model.state.GroupInfoViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class PigCountBarBinding extends CardWeightBinding {

    /**
     * Layout index 1, the LinearLayout, includes pig_count_bar, whose binding lands in slot 4 of
     * the five-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts includes;

    /**
     * Bits: 1 total count, 2 first label, 4 second label, 8 weight model, 16 weight spec, 32 full
     * invalidation.
     */
    public long dirtyFlags;
    public final CounterBinding pigCountBar;

    public PigCountBarBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 5, PigCountBarBinding.includes, null));
    }

    private PigCountBarBinding(View root, Object[] boundViews) {
        // Slots 0, 2 and 3 are the card and the two label views; slot 1 is the container that
        // holds the include.
        super(null, root, (TextView)boundViews[2], (TextView)boundViews[3], (MaterialCardView)boundViews[0]);
        this.dirtyFlags = -1L;
        this.cardView.setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        ((LinearLayout)boundViews[1]).setTag(null);
        this.pigCountBar = (CounterBinding)boundViews[4];
        if(this.pigCountBar != null) {
            setContainedBinding(this.pigCountBar);
        }
        this.setRootTag(root);
        // invalidateAll sets flag 32, which every mask below includes, and it invalidates the
        // child as well.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GroupInfoViewModel groupInfoViewModel = this.mWeightModel;
        LabelViewModel labelViewModel = this.mWeightSpec;
        boolean isFullGroup = false;
        // 41 = 32 | 8 | 1: the count depends on the model and its totalCount LiveData.
        long countFlags = flags & 41L;
        if(countFlags != 0L) {
            androidx.lifecycle.LiveData totalCount = (groupInfoViewModel == null ? null : groupInfoViewModel.totalCount);
            // LiveData registered here is observed through the lifecycle owner given in
            // setLifecycleOwner.
            this.updateLiveDataRegistration(0, totalCount);
            // safeUnbox turns a null LiveData or a null value into 0, so missing data also gives
            // true; a count of 7 gives false.
            if(ViewDataBinding.safeUnbox((totalCount == null ? null : ((Integer)totalCount.getValue()))) == 0) {
                isFullGroup = true;
            }
        }
        CharSequence primaryText;
        CharSequence secondaryText;
        // 54 covers either label: 50 = 32 | 16 | 2 for the first and 52 = 32 | 16 | 4 for the
        // second.
        if((flags & 54L) != 0L) {
            if((flags & 50L) != 0L) {
                androidx.lifecycle.LiveData primaryStatsLabel = (labelViewModel == null ? null : labelViewModel.firstLabel);
                this.updateLiveDataRegistration(1, primaryStatsLabel);
                primaryText = (primaryStatsLabel == null ? null : ((CharSequence)primaryStatsLabel.getValue()));
            }
            else {
                primaryText = null;
            }
            if((flags & 52L) != 0L) {
                androidx.lifecycle.LiveData secondaryStatsLabel = (labelViewModel == null ? null : labelViewModel.secondLabel);
                this.updateLiveDataRegistration(2, secondaryStatsLabel);
                secondaryText = (secondaryStatsLabel == null ? null : ((CharSequence)secondaryStatsLabel.getValue()));
            }
            else {
                secondaryText = null;
            }
        }
        else {
            primaryText = null;
            secondaryText = null;
        }
        if((flags & 50L) != 0L) {
            TextViewUtils.setTextIfChanged(this.labelView, primaryText);
        }
        if((flags & 52L) != 0L) {
            TextViewUtils.setTextIfChanged(this.valueView, secondaryText);
        }
        if(countFlags != 0L) {
            // The count bar's root visibility follows isFullGroup.
            VisibilityBindingAdapter.setVisible(this.pigCountBar.getRoot(), isFullGroup);
        }
        // 40 = 32 | 8: the child gets new stats only when the model or everything changed, not
        // when only the count value changed.
        if((40L & flags) != 0L) {
            this.pigCountBar.setStats(groupInfoViewModel);
        }
        // Runs after setStats so that the child's pending bindings use the stats just passed.
        executeBindingsOn(this.pigCountBar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding or the included one has unapplied changes.
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }
        if(this.pigCountBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 32L;
        }
        // The child is invalidated too, so a full rebind here also refreshes every view of the
        // count bar.
        this.pigCountBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int field) {
        // Local ids follow the slots: 0 totalCount, 1 first label, 2 second label. Only field id 0
        // sets a bit.
        switch(localFieldId) {
            case 0: {
                return this.onParticipantsChanged(field);
            }
            case 1: {
                return this.onPrimaryStatsLabelChanged(field);
            }
            case 2: {
                if(field == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the included binding observe its own LiveData under the same
        // lifecycle.
        this.pigCountBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setWeightModel(GroupInfoViewModel weightModel) {
        this.mWeightModel = weightModel;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }
        // 141 and 209 are the ids that setVariable maps to these two setters.
        this.notifyPropertyChanged(141);
        this.requestRebind();
    }

    @Override
    public final void setWeightSpec(LabelViewModel weightSpec) {
        this.mWeightSpec = weightSpec;
        synchronized(this) {
            this.dirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(209);
        this.requestRebind();
    }

    /**
     * Slot 0, totalCount: bit 1 is only in mask 41, so only the count bar's visibility is
     * recomputed.
     */
    public final boolean onParticipantsChanged(int field) {
        if(field == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, first label: bit 2 reaches masks 54 and 50, so only labelView is rewritten.
     */
    public final boolean onPrimaryStatsLabelChanged(int field) {
        if(field == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(5);
        PigCountBarBinding.includes.setIncludes(1, new String[]{"pig_count_bar"}, new int[]{4}, new int[]{R.layout.pig_count_bar});
    }

    /**
     * Any id other than 141 and 209 returns false with nothing set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (141 == variableId) {
            setWeightModel((GroupInfoViewModel) variable);
        } else if (209 == variableId) {
            setWeightSpec((LabelViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
