/*
 * Binds the vaccination screen, which nests four included bindings. Setters store the fragment,
 * selection and status and set dirty bits. executeBindings takes and clears the bits under the
 * lock, draws the vaccination icons on a full rebind, and passes each changed variable down to the
 * included bindings. The primary vaccination model goes to three of them, while the fragment, pig
 * detail and device-sync model all go to extraBinding. Every pass ends by running the four
 * included bindings, and invalidation, pending checks and the lifecycle owner are all forwarded to
 * them, so parent and children rebind together.
 */
package app.ui.binding;

import app.databinding.adapters.ViewUtils;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.fragment.VaccinationFragment;
import app.bindings.CompoundDrawableHelper;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.pigs.DeviceSyncViewModel;
import app.pigs.PigDetailViewModel;
import app.pigs.VaccinationViewModel;
import app.ui.holder.DismissableListener;
import androidx.databinding.ViewDataBinding;

/**
 * Dirty bits: 1 is the ripple item, 2 the action row, 4 the progress binding and 8 the item view
 * (local fields 0 to 3). 16 is the status from bindStatus, 32 the selection, 64 the primary model,
 * 128 the fragment and 256 a full rebind from invalidateAll().
 */
public final class VaccinationBinding extends BaseVaccinationBinding {
    /**
     * 17 view slots; the included layouts occupy slots 6 to 9.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(17);
    public static final SparseIntArray viewIdMap;
    /**
     * Starts at -1 so everything is dirty. The constructor's invalidateAll() call replaces it with 256.
     */
    public long dirtyFlags = -1L;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding also counts as pending here.
        if (this.footerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.extraBinding.hasPendingBindings()) {
            return true;
        }
        if (this.statusBinding.hasPendingBindings()) {
            return true;
        }
        if (this.detailsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 256;
        }
        // Each included binding is invalidated too, so the next pass rebinds it fully.
        this.footerBinding.invalidateAll();
        this.extraBinding.invalidateAll();
        this.statusBinding.invalidateAll();
        this.detailsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id stands for one included binding; only a field id 0 change sets its
        // bit, from 1 for field 0 up to 8 for field 3.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId == 3) {
                        ItemViewBinding itemViewBinding = (ItemViewBinding) object;
                        if (fieldId == 0) {
                            synchronized (this) {
                                this.dirtyFlags |= 8;
                            }
                            return true;
                        }
                    }
                    return false;
                }
                PigProgressBinding pigProgressBinding = (PigProgressBinding) object;
                return onChangeCardState(fieldId);
            }
            ActionRowBinding3 actionRowBinding = (ActionRowBinding3) object;
            return onChangeOtherState(fieldId);
        }
        RippleItemBinding rippleItemBinding = (RippleItemBinding) object;
        return onChangeSummaryState(fieldId);
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed to each included binding so their LiveData observers follow the same
        // lifecycle.
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
        this.extraBinding.setLifecycleOwner(lifecycleOwner);
        this.statusBinding.setLifecycleOwner(lifecycleOwner);
        this.detailsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void bindSelection(PigDetailViewModel pigDetailViewModel) {
        this.secondaryItem = pigDetailViewModel;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(135);
        requestRebind();
    }

    @Override
    public final void bindState(VaccinationFragment dismissableListener) {
        this.vaccinationFragment = (VaccinationFragment) dismissableListener;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(163);
        requestRebind();
    }

    @Override
    public final void bindStatus(DeviceSyncViewModel deviceSyncViewModel) {
        this.tertiaryItem = deviceSyncViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(164);
        requestRebind();
    }

    public final boolean onChangeCardState(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeSummaryState(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeOtherState(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    static {
        // Index 1 of the layout includes two cards into slots 8 and 9, index 2 a summary into slot
        // 6 and index 3 a small scan row into slot 7.
        includedLayouts.setIncludes(1, new String[]{"partial_mismatch_vaccination_card", "partial_idal_vaccination_card"}, new int[]{8, 9}, new int[]{2131493399, 2131493395});
        includedLayouts.setIncludes(2, new String[]{"partial_vaccination_summary"}, new int[]{6}, new int[]{2131493426});
        includedLayouts.setIncludes(3, new String[]{"partial_scan_pig_small"}, new int[]{7}, new int[]{2131493412});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Plain views found by id go to slots 10 to 16.
        sparseIntArray.put(2131298269, 10);
        viewIdMap.put(2131297951, 11);
        viewIdMap.put(2131297964, 12);
        viewIdMap.put(2131298047, 13);
        viewIdMap.put(2131297154, 14);
        viewIdMap.put(2131297161, 15);
        viewIdMap.put(2131297160, 16);
    }

    public VaccinationBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 17, includedLayouts, viewIdMap));
    }

    // Receives the views mapped from the layout so they can be passed on to the base constructor.
    private VaccinationBinding(View view, Object[] bindings) {
        // Slots 6 to 9 hold the included bindings handed to the base class; slots 2, 4, 5 and 10
        // to 15 are plain views.
        super(null, view, (MaterialCardView) bindings[14], (TextView) bindings[15], (ImageView) bindings[5], (PigProgressBinding) bindings[9], (RippleItemBinding) bindings[8], (LinearLayout) bindings[11], (TextView) bindings[4], (TextView) bindings[12], (ProgressBar) bindings[13], (MaterialCardView) bindings[10], (ActionRowBinding3) bindings[7], (MaterialCardView) bindings[2], (ItemViewBinding) bindings[6]);
        this.iconView.setTag(null);
        ViewDataBinding detailsBinding = this.detailsBinding;
        // Each included binding is linked as contained only if the layout produced it.
        if (detailsBinding != null) {
            setContainedBinding(detailsBinding);
        }
        ((ScrollView) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        ((LinearLayout) bindings[3]).setTag(null);
        ViewDataBinding statusBinding = this.statusBinding;
        if (statusBinding != null) {
            setContainedBinding(statusBinding);
        }
        this.subtitleView.setTag(null);
        ViewDataBinding extraBinding = this.extraBinding;
        if (extraBinding != null) {
            setContainedBinding(extraBinding);
        }
        this.tertiaryCard.setTag(null);
        ViewDataBinding footerBinding = this.footerBinding;
        if (footerBinding != null) {
            setContainedBinding(footerBinding);
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DeviceSyncViewModel tertiaryItem = this.tertiaryItem;
        PigDetailViewModel secondaryItem = this.secondaryItem;
        VaccinationViewModel primaryItem = this.primaryItem;
        VaccinationFragment fragment = this.vaccinationFragment;
        // Each mask pairs a variable's bit with 0x100, so a full rebind pushes every variable at
        // once.
        long statusDirty = 0x110 & dirty;
        long selectionDirty = 0x120 & dirty;
        long primaryDirty = 0x140 & dirty;
        long fragmentDirty = 0x180 & dirty;
        // The icon is sized from a dimension resource and tinted with the title's text colors, and
        // the subtitle gets the same icon as a start drawable. Neither depends on a variable, so
        // this runs only on a full rebind.
        if ((dirty & 0x100) != 0) {
            ImageView iconView = this.iconView;
            FontAwesomeIcon icon = Icons.VACCINATION;
            CompoundDrawableHelper.setImageIcon(iconView, icon, ViewUtils.getDimension(iconView, 2131165377), this.titleView.getTextColors());
            CompoundDrawableHelper.applyStartIcon(this.subtitleView, icon, null, null);
        }
        if (primaryDirty != 0) {
            // No setter in this class sets bit 64, so within this class the primary model is
            // pushed on a full rebind.
            this.detailsBinding.setViewModel(primaryItem);
            this.statusBinding.setViewModel(primaryItem);
            this.footerBinding.setViewModel(primaryItem);
        }
        if (fragmentDirty != 0) {
            this.extraBinding.setFragment(fragment);
        }
        if (selectionDirty != 0) {
            this.extraBinding.setPigDetail(secondaryItem);
        }
        if (statusDirty != 0) {
            this.extraBinding.setViewModel(tertiaryItem);
        }
        // The included bindings run on every pass; bits 1 to 8 are not tested here and only cause
        // a pass to be scheduled.
        executeBindingsOn(this.footerBinding);
        executeBindingsOn(this.extraBinding);
        executeBindingsOn(this.statusBinding);
        executeBindingsOn(this.detailsBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids handled: 135 selection, 163 fragment, 164 status; any other id, including the
        // primary model's, returns false.
        if (135 == variableId) {
            bindSelection((PigDetailViewModel) variable);
        } else if (163 == variableId) {
            bindState((VaccinationFragment) variable);
        } else if (164 == variableId) {
            bindStatus((DeviceSyncViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
