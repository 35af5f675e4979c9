/*
 * Binds a layout holding a card and two included layouts, feeding a pig detail view model, a
 * device sync view model and two fragment references into the included bindings. Setters record a
 * value, set a dirty bit under the lock and request a rebind. executeBindings snapshots and clears
 * the bits, pushes only the changed values into the included bindings, then runs their pending
 * bindings in the same pass. The pig LiveData is registered as local field 1, so a new pig value
 * comes back through onFieldChange as bit 2 and re-evaluates whether a pig is present.
 * invalidateAll, the lifecycle owner and pending-binding checks are forwarded to both included
 * bindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.card.MaterialCardView;

import app.bindings.VisibilityBindingAdapter;
import app.model.Pig;
import app.pigs.DeviceSyncViewModel;
import app.pigs.PigDetailViewModel;
import app.ui.holder.DismissableListener;
import eu.renrinex.android.fragment.NaturalInseminationFragment;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class NaturalInseminationBinding extends NaturalInseminationBaseBinding {
    public NaturalInseminationFragment handlerFragment;
    public static final ViewDataBinding.IncludedLayouts includes;
    public final MaterialCardView cardView;
    /**
     * Bits 1, 2 and 4 come from local fields 0, 1 and 2; 8 is the handler fragment, 16 the state
     * view model, 32 the pig detail view model, 64 the bucket and 128 a full invalidation.
     */
    public long dirtyFlags;

    public NaturalInseminationBinding(View view) {
        // Four binding slots: 0 is the root frame, 1 the card, and 2 and 3 the included scan tag
        // and pig card bindings placed by the static includes table.
        this(view, ViewDataBinding.mapBindings(null, view, 4, includes, null));
    }

    private NaturalInseminationBinding(View view, Object[] bindings) {
        super(null, view, (NaturalInseminationBinding2) bindings[3], (ControlPanelBinding) bindings[2]);
        this.dirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag(null);
        MaterialCardView materialCardView = (MaterialCardView) bindings[1];
        this.cardView = materialCardView;
        materialCardView.setTag(null);
        ViewDataBinding presenterBinding = this.presenter;
        if (presenterBinding != null) {
            setContainedBinding(presenterBinding);
        }
        ViewDataBinding adapterBinding = this.adapter;
        if (adapterBinding != null) {
            setContainedBinding(adapterBinding);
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
        NaturalInseminationFragment handlerFragment = this.handlerFragment;
        DeviceSyncViewModel deviceSyncViewModel = this.stateViewModel;
        PigDetailViewModel pigDetailViewModel = this.viewModel;
        NaturalInseminationFragment fragment = this.fragment;
        // Every mask includes bit 128, so a full invalidation refreshes everything: 136 is handler
        // plus 128, 144 state plus 128, 162 pig LiveData plus view model plus 128, 192 bucket plus
        // 128, and 160 view model plus 128.
        long handlerDirty = dirty & 136;
        long stateDirty = dirty & 144;
        boolean noPig = false;
        long pigDirty = dirty & 162;
        // noPig ends true when the view model is null, its LiveData is null, or the LiveData holds
        // no value; re-registering slot 1 moves observation to the current view model's LiveData.
        if (pigDirty != 0) {
            androidx.lifecycle.LiveData pigLiveData = pigDetailViewModel != null ? pigDetailViewModel.pigLiveData : null;
            updateLiveDataRegistration(1, pigLiveData);
            Pig pig = pigLiveData != null ? (Pig) pigLiveData.getValue() : null;
            if (pig == null) {
                noPig = true;
            }
        }
        long fragmentDirty = dirty & 192;
        if (pigDirty != 0) {
            VisibilityBindingAdapter.setVisible(this.cardView, noPig);
            VisibilityBindingAdapter.setGone(this.presenter.statusView, noPig);
        }
        if (handlerDirty != 0) {
            this.presenter.setFragment(handlerFragment);
        }
        if ((dirty & 160) != 0) {
            this.presenter.setDetailModel(pigDetailViewModel);
        }
        if (fragmentDirty != 0) {
            this.adapter.setSelection((DismissableListener) fragment);
        }
        if (stateDirty != 0) {
            this.adapter.setItem(deviceSyncViewModel);
        }
        // These run after the included bindings' variables are set above, so the new values reach
        // their views in this same pass.
        executeBindingsOn(this.adapter);
        executeBindingsOn(this.presenter);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.adapter.hasPendingBindings()) {
            return true;
        }
        return this.presenter.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 128L;
        }
        this.adapter.invalidateAll();
        this.presenter.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 sets bit 1, local field 1 (the pig LiveData) sets bit 2 and local field 2
        // sets bit 4; only fieldId 0 is handled, and any other property id returns false.
        if (localFieldId == 0) {
            return onChangeInfoPigCard(fieldId);
        }
        if (localFieldId == 1) {
            return onChangeScanTag(fieldId);
        }
        if (localFieldId != 2 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.adapter.setLifecycleOwner(owner);
        this.presenter.setLifecycleOwner(owner);
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includes = includedLayouts;
        // The first argument is the parent's binding index: the root (0) includes info_pig_card at
        // index 3 and the card (1) includes partial_scan_tag at index 2, matching the
        // constructor's casts.
        includedLayouts.setIncludes(0, new String[]{"info_pig_card"}, new int[]{3}, new int[]{R.layout.info_pig_card});
        includedLayouts.setIncludes(1, new String[]{"partial_scan_tag"}, new int[]{2}, new int[]{R.layout.partial_scan_tag});
    }

    @Override
    public final void setFragment(NaturalInseminationFragment naturalInseminationFragment) {
        // Kept in handlerFragment, apart from the bucket's fragment field; executeBindings hands
        // it to the presenter binding under mask 136.
        this.handlerFragment = naturalInseminationFragment;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void setBucket(DismissableListener bucket) {
        // The listener must be a NaturalInseminationFragment or this cast throws
        // ClassCastException; id 163 matches the setVariable branch that routes here.
        this.fragment = (NaturalInseminationFragment) bucket;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(163);
        requestRebind();
    }

    @Override
    public final void setViewModel(PigDetailViewModel pigDetailViewModel) {
        this.viewModel = pigDetailViewModel;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    public final boolean onChangeInfoPigCard(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeScanTag(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (68 == variableId) {
            setFragment((NaturalInseminationFragment) variable);
        } else if (163 == variableId) {
            setBucket((DismissableListener) variable);
        } else if (209 == variableId) {
            setViewModel((PigDetailViewModel) variable);
        } else if (164 == variableId) {
            setStateViewModel((DeviceSyncViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 16 (0x10), which executeBindings reads through mask 144 to hand the view model to
     * the adapter binding.
     */
    public final void setStateViewModel(DeviceSyncViewModel stateViewModel) {
        this.stateViewModel = stateViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }
}
