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

/**
 * Binds a pig detail view model, two fragments and a device sync model onto a card and two
 * included child bindings. Dirty bits: 1, 2 and 4 come from observed local fields, 8 is
 * handlerFragment, 16 stateViewModel, 32 viewModel, 64 fragment, and 128 is the full refresh set
 * by L.
 */
public final class NaturalInseminationBinding extends NaturalInseminationBaseBinding {
    public static final A.z0_2 includes;
    public final MaterialCardView cardView;
    public long dirtyFlags;

    public NaturalInseminationBinding(View view) {
        // The slot count 4 must exceed the highest bindings index read below, which is 3.
        this(view, N0.z_2.N(view, 4, includes, null));
    }

    private NaturalInseminationBinding(View view, Object[] bindings) {
        super(null, view, (NaturalInseminationBinding2) bindings[3], (ItemBinding) bindings[2]);
        // All bits start set; L then narrows them to the full-refresh bit 128.
        this.dirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag(null);
        MaterialCardView materialCardView = (MaterialCardView) bindings[1];
        this.cardView = materialCardView;
        materialCardView.setTag(null);
        N0.z_2 presenterBinding = this.presenter;
        if (presenterBinding != null) {
            presenterBinding.Y = this;
        }
        N0.z_2 adapterBinding = this.adapter;
        if (adapterBinding != null) {
            adapterBinding.Y = this;
        }
        V(view);
        L();
    }

    @Override
    public final void E() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NaturalInseminationFragment handlerFragment = this.handlerFragment;
        DeviceSyncViewModel deviceSyncViewModel = this.stateViewModel;
        PigDetailViewModel pigDetailViewModel = this.viewModel;
        NaturalInseminationFragment fragment = this.fragment;
        // Every mask includes 128, so the first pass after L pushes every value: 136 = 128|8, 144
        // = 128|16, 160 = 128|32, 162 = 128|32|2, 192 = 128|64.
        long handlerDirty = dirty & 136;
        long stateDirty = dirty & 144;
        boolean noPig = false;
        long pigDirty = dirty & 162;
        // With no view model or no pig value, noPig stays true. The card and the presenter's
        // status view then get opposite visibility calls from this one flag.
        if (pigDirty != 0) {
            androidx.lifecycle.F_2 pigLiveData = pigDetailViewModel != null ? pigDetailViewModel.pigLiveData : null;
            // Slot 1 is the localFieldId that O maps to bit 2, which is part of mask 162, so a new
            // pig value re-runs this block.
            W(1, pigLiveData);
            Pig pig = pigLiveData != null ? (Pig) pigLiveData.d() : null;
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
            this.adapter.setSelection(fragment);
        }
        if (stateDirty != 0) {
            this.adapter.setItem(deviceSyncViewModel);
        }
        // Both children run on every pass, after the setters above, whether or not any mask
        // matched. Bits 1 and 4 are in no mask, so they only lead to these calls.
        this.adapter.F();
        this.presenter.F();
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.adapter.J()) {
            return true;
        }
        return this.presenter.J();
    }

    @Override
    public final void L() {
        synchronized (this) {
            this.dirtyFlags = 128L;
        }
        this.adapter.L();
        this.presenter.L();
        Q();
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        // Only fieldId 0 on local fields 0 to 2 sets a bit. Anything else is reported as not
        // handled.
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
    public final void U(androidx.lifecycle.w_2 owner) {
        super.U(owner);
        this.adapter.U(owner);
        this.presenter.U(owner);
    }

    static {
        A.z0_2 includedLayouts = new A.z0_2(4);
        includes = includedLayouts;
        // The bindings indices here must match the constructor casts: index 3 to
        // NaturalInseminationBinding2, index 2 to ItemBinding.
        includedLayouts.l0(0, new String[]{"info_pig_card"}, new int[]{3}, new int[]{2131493253});
        includedLayouts.l0(1, new String[]{"partial_scan_tag"}, new int[]{2}, new int[]{2131493413});
    }

    @Override
    public final void setFragment(NaturalInseminationFragment naturalInseminationFragment) {
        this.handlerFragment = naturalInseminationFragment;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(68);
        Q();
    }

    @Override
    public final void setBucket(DismissableListener bucket) {
        // Throws ClassCastException for any DismissableListener that is not a
        // NaturalInseminationFragment. It is stored as fragment under bit 64, separate from
        // handlerFragment.
        this.fragment = (NaturalInseminationFragment) bucket;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(163);
        Q();
    }

    @Override
    public final void setViewModel(PigDetailViewModel pigDetailViewModel) {
        this.viewModel = pigDetailViewModel;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(209);
        Q();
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
}
