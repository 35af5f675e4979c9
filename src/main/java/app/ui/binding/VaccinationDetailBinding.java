/*
 * Binds a vaccination detail screen to a PigDetailViewModel2, observing its heat, count and date
 * LiveData and its group list. Each observed change ORs its own bit into dirtyFlags through
 * onFieldChange, setViewModel() sets bit 16 and invalidateAll() sets bit 32. executeBindings()
 * snapshots the bits, reads only the sources whose masks match and updates the views that depend
 * on them. The included vaccinations card shares the lifecycle owner, is invalidated with this
 * binding and is flushed at the end of every pass.
 */
package app.ui.binding;

import app.databinding.adapters.ViewUtils;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.Colors;
import app.model.Pig;
import app.pigs.PigDetailViewModel2;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class VaccinationDetailBinding extends app.ui.binding.WeaningScanBaseBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(13);
    public static final SparseIntArray VIEWS_WITH_IDS;
	/**
	 * The constructor's call to invalidateAll() overwrites this with 32.
	 */
	public long dirtyFlags = -1L;
    public final TextView captionText;
    public final MaterialCardView cardView;
    /**
     * Invalidated, checked for pending work and given the lifecycle owner together with this
     * binding.
     */
    public final app.ui.binding.AbstractStatusItemBinding includedCard;

    static {
        // Thirteen slots in all: the card at slot 7 includes partial_vaccinations_card, and that
        // layout's binding lands in slot 9.
        INCLUDES.setIncludes(7, new String[]{"partial_vaccinations_card"}, new int[]{9}, new int[]{R.layout.partial_vaccinations_card});
        VIEWS_WITH_IDS = new SparseIntArray();
        // Id-only views go to slots 10 to 12.
        VIEWS_WITH_IDS.put(2131298304, 10);
        VIEWS_WITH_IDS.put(2131296391, 11);
        VIEWS_WITH_IDS.put(2131297272, 12);
    }

    public VaccinationDetailBinding(View root) {
        // Maps the inflated tree into thirteen slots, resolving the include and the id-only views,
        // then runs the private constructor.
        this(root, mapBindings(null, root, 13, INCLUDES, VIEWS_WITH_IDS));
    }

    private VaccinationDetailBinding(View root, Object[] includes) {
        super(null, root, (RecyclerView) includes[11], (TextView) includes[1], (FrameLayout) includes[12], (TextView) includes[6], 
        (ExtendedFloatingActionButton) includes[8], (LinearLayout) includes[2], (TextView) includes[4], 
        (TextView) includes[5]);
        // Tags used for mapping are cleared once each bound view is found.
        this.countText.setTag(null);
        ((CoordinatorLayout) includes[0]).setTag(null);
        this.captionText = (TextView) includes[3];
        this.captionText.setTag(null);
        this.cardView = (MaterialCardView) includes[7];
        this.cardView.setTag(null);
        this.includedCard = (app.ui.binding.AbstractStatusItemBinding) includes[9];
        if (this.includedCard != null) {
            // Registers the included binding as a child of this one.
            setContainedBinding(this.includedCard);
        }
        this.subtitleText.setTag(null);
        this.saveButton.setTag(null);
        this.footerLayout.setTag(null);
        this.statusText.setTag(null);
        this.headerText.setTag(null);
        NestedScrollView scrollView = (NestedScrollView) includes[10];
        // Stores this binding as the root view's tag.
        setRootTag(root);
        // includedCard must be assigned before this call, because invalidateAll() calls includedCard.L().
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsInternal;
        synchronized (this) {
            // Read and cleared under the lock, so a change made during the pass survives to the
            // next one.
            dirtyFlagsInternal = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PigDetailViewModel2 viewModel = this.mViewModel;
        boolean isPig;
        Integer heatCount;
        int heatCountNull;
        Integer count;
        Integer date;
        ObservableArrayList groupList;
        boolean hasGroups;
        // Bits: 1 heat LiveData, 2 count LiveData, 4 group list, 8 date LiveData, 16 new view
        // model, 32 full rebind; 0x3f means any of them.
        if ((0x3fL & dirtyFlagsInternal) != 0L) {
            // Only a new model or a full rebind re-evaluates isPig; a null model or a non-Pig
            // entity gives false.
            isPig = (dirtyFlagsInternal & 0x30L) != 0L ? (viewModel != null ? viewModel.entity : null) instanceof Pig : false;
            // Heat values depend on bit 1, bit 16 or bit 32.
            long heatFlags = dirtyFlagsInternal & 0x31L;
            if (heatFlags != 0L) {
                androidx.lifecycle.LiveData heatLiveData;
                if (viewModel != null) {
                    heatLiveData = viewModel.heatLiveData;
                } else {
                    heatLiveData = null;
                }
                // Moves the slot-0 listener to the current model's heat LiveData; a null
                // unregisters it.
                updateLiveDataRegistration(0, heatLiveData);
                if (heatLiveData != null) {
                    heatCount = (Integer) heatLiveData.getValue();
                } else {
                    heatCount = null;
                }
                // heatCountNull records the null case as an int, so the later test can skip
                // unboxing.
                if (heatCount == null) {
                    heatCountNull = 1;
                } else {
                    heatCountNull = 0;
                }
                if (heatFlags != 0L) {
                    dirtyFlagsInternal |= heatCountNull != 0 ? 128L : 64L;
                }
            } else {
                heatCount = null;
                heatCountNull = 0;
            }
            // Count and date are read together whenever either one changes (bits 2 and 8), since
            // the ratio needs both.
            if ((dirtyFlagsInternal & 0x3aL) != 0L) {
                androidx.lifecycle.LiveData countLiveData;
                androidx.lifecycle.LiveData dateLiveData;
                if (viewModel != null) {
                    countLiveData = viewModel.countLiveData;
                    dateLiveData = viewModel.dateLiveData;
                } else {
                    dateLiveData = null;
                    countLiveData = null;
                }
                updateLiveDataRegistration(1, countLiveData);
                updateLiveDataRegistration(3, dateLiveData);
                count = countLiveData != null ? (Integer) countLiveData.getValue() : null;
                date = dateLiveData != null ? (Integer) dateLiveData.getValue() : null;
            } else {
                count = null;
                date = null;
            }
            if ((dirtyFlagsInternal & 0x34L) != 0L) {
                if (viewModel != null) {
                    groupList = viewModel.groupList;
                } else {
                    groupList = null;
                }
                updateRegistration(2, groupList);
                // A null list counts as size 0, so the card hides; one group or more shows it.
                hasGroups = (groupList != null ? groupList.size() : 0) > 0;
            } else {
                groupList = null;
                hasGroups = false;
            }
        } else {
            groupList = null;
            count = null;
            date = null;
            heatCount = null;
            isPig = false;
            hasGroups = false;
            heatCountNull = 0;
        }
        // Same mask as the heat branch. Example: a null heat count gives noHeats true, 0 gives
        // true and 3 gives false; when the heat bits are clear, noHeats stays false and the heat
        // views are left alone.
        long heatFlags = 0x31L & dirtyFlagsInternal;
        // true when there is no heat count or it is zero
        boolean noHeats = heatFlags != 0L && (heatCountNull != 0 ? 0 : heatCount.intValue()) == 0;
        // Only a full rebind sets the icons and the caption label, since none of them depend on
        // the model.
        if ((0x20L & dirtyFlagsInternal) != 0L) {
            TextView countText = this.countText;
            CompoundDrawableHelper.applyEndIcon(countText, Colors.HEADER, countText.getResources().getDimension(2131165377), null);
            TextView captionText = this.captionText;
            StringBuilder builder = new StringBuilder();
            ViewUtils.setLabelText(this.captionText, R.string.vaccination_detail, builder, ":", captionText);
            CompoundDrawableHelper.applyIcon(saveButton, Colors.ACTION, null);
        }
        // Visibility of the caption, subtitle and status views follows noHeats, and headerText
        // gets the heat count even when it is null.
        if (heatFlags != 0L) {
            VisibilityBindingAdapter.showIf(this.captionText, noHeats);
            VisibilityBindingAdapter.visibleIf(subtitleText, noHeats);
            VisibilityBindingAdapter.showIf(statusText, noHeats);
            PigDetailViewModel2.bindCount(headerText, heatCount);
        }
        // The group card's visibility and content follow the list on bits 4, 16 or 32.
        if ((dirtyFlagsInternal & 0x34L) != 0L) {
            VisibilityBindingAdapter.visibleIf(cardView, hasGroups);
            PigDetailViewModel2.bindHeatGroups(cardView, groupList);
        }
        // The footer's visibility follows whether the entity is a Pig.
        if ((dirtyFlagsInternal & 0x30L) != 0L) {
            VisibilityBindingAdapter.showIf(footerLayout, isPig);
        }
        // The status text is rebuilt from date and count whenever either LiveData changes, the
        // model changes or a full rebind runs.
        if ((dirtyFlagsInternal & 0x3aL) != 0L) {
            PigDetailViewModel2.bindRatio(statusText, date, count);
        }
        // Runs on every pass, so the included card's own pending changes are applied too.
        executeBindingsOn(includedCard);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included card counts as pending here.
        if (includedCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed: bit 32 is in every mask, so one pass refreshes all
            // views.
            dirtyFlags = 32L;
        }
        this.includedCard.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the registrations in executeBindings(): 0 heat, 1 count, 2 group list, 3
        // date. Only field id 0 marks a change, and the date slot maps to bit 8.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId == 3) {
                        if (fieldId == 0) {
                            synchronized (this) {
                                dirtyFlags |= 8L;
                                return true;
                            }
                        }
                    }
                    return false;
                }
                return onChangeGroupList(fieldId);
            }
            return onChangeCountLiveData(fieldId);
        }
        return onChangeHeatLiveData(fieldId);
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedCard.setLifecycleOwner(lifecycleOwner);
    }

    public final boolean onChangeHeatLiveData(int fieldId) {
        // Marks bit 1 for the heat-dependent views.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeCountLiveData(int fieldId) {
        // Marks bit 2, which rebuilds the status ratio.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeGroupList(int fieldId) {
        // Marks bit 4, which refreshes the group card.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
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

    public final void setViewModel(PigDetailViewModel2 viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 16 is in every model mask, so a new model re-reads all sources and re-registers
            // each observer.
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
