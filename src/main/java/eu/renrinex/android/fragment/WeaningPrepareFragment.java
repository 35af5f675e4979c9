/*
 * Shows the weaning preparation screen by binding the shared WeaningViewModel, two
 * SelectedPigHolder instances, a PigDetailViewModel and a LabelViewModel into one inflated layout.
 * Each view model is resolved lazily through createViewModelLazy, so none is fetched until its
 * Lazy is first read. onCreate registers an observer for the whole fragment lifetime, and
 * onCreateView binds the data, picks the second label and registers observers tied to the view.
 * onResume refills both holders from the session's current selection and resets isSaving to false.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.PaymentOptionItemBinding;
import app.ui.binding.SettingsBinding;

import app.ui.MultiFunctionLambda;
import app.ui.FragmentCallback;


import app.ui2.CheckListener;
import app.ui2.ObserverWrapper;
import app.ui2.WeaningPrepareObserver;
import app.ui2.OwnerProducer;
import app.ui2.StoreOwnerSupplier;
import app.ui2.SyncAwareFragment;
import app.ui2.WeaningClickListener;
import app.ui2.WeaningViewModelSupplier;

import app.databinding.text.AppSettings;



import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.pigs.PigDetailViewModel;
import app.pigs.SelectedPigHolder;
import app.pigs.WeaningViewModel;
import app.pigs.LabelViewModel;

import kotlin.Lazy;
import androidx.databinding.DataBindingUtil;
import kotlin.LazyKt;
import eu.renrinex.android.R;


public final class WeaningPrepareFragment extends SyncAwareFragment {
    public final kotlin.Lazy sessionViewModel;
    public final kotlin.Lazy pigViewModel;
    /**
     * Both holders come from WeaningViewModelSupplier, with modes 0 and 1. onResume fills the
     * first with the selection's breeding females and the second with its pigs not yet weaned.
     */
    public final Lazy selectedPigsState;
    public final Lazy selectedPenState;
    public final kotlin.Lazy messageViewModel;

    public WeaningPrepareFragment() {
        // The store, creation-extras and factory producers are CheckListener modes 0 to 2 for the
        // session model, and modes 3 to 5 for the label model on the next line.
        this.sessionViewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WeaningViewModel.class), new CheckListener(this, 0), new CheckListener(this, 1), new CheckListener(this, 2));
        this.messageViewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LabelViewModel.class), new CheckListener(this, 3), new CheckListener(this, 4), new CheckListener(this, 5));
        // kotlin.LazyThreadSafetyMode.NONE adds no locking, so this owner must only be resolved from the
        // main thread. The pig view model's store and factory both come from it.
        kotlin.Lazy lazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new OwnerProducer(new CheckListener(this, 6)));
        // The store and extras both read the single cached owner through StoreOwnerSupplier modes
        // 0 and 1, and the factory lambda also receives it. All three therefore resolve against
        // the same owner instance.
        this.pigViewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PigDetailViewModel.class), new StoreOwnerSupplier(lazy, 0), new StoreOwnerSupplier(lazy, 1), new MultiFunctionLambda(this, 22, lazy));
        // LazyKt.lazy without a mode uses synchronized initialization, so each holder is created
        // once even if it is first read from two threads.
        this.selectedPigsState = LazyKt.lazy(new WeaningViewModelSupplier(this, 0));
        this.selectedPenState = LazyKt.lazy(new WeaningViewModelSupplier(this, 1));
    }

    /**
     * The observer here uses the fragment itself as lifecycle owner, so it stays registered across
     * view recreation until the fragment is destroyed. The observers in onCreateView use the
     * view's owner instead.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((SelectedPigHolder) selectedPigsState.getValue()).pigs.observe(this, new ObserverWrapper(10, new FragmentCallback(19, this)));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        int initFlag = PaymentOptionItemBinding.INIT_FLAG;
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        PaymentOptionItemBinding inflate = (PaymentOptionItemBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_weaning_prepare, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        // With the view's lifecycle owner set, LiveData bound in the layout stops updating once
        // the view is destroyed.
        inflate.setLifecycleOwner(getViewLifecycleOwner());
        WeaningViewModel viewModel = getSessionViewModel();
        // The session model is assigned straight to the binding field, so the dirty bit, the
        // property notification and the full rebind that a generated setter would do are done by
        // hand here. The flag is changed under the binding's own lock, as the binding guards its
        // flags that way.
        SettingsBinding bindingImpl = (SettingsBinding) inflate;
        bindingImpl.viewState = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 0x8000L;
        }
        bindingImpl.notifyPropertyChanged(212);
        bindingImpl.invalidateAll();
        inflate.bindPrimaryData((SelectedPigHolder) selectedPigsState.getValue());
        inflate.bindSecondaryData((SelectedPigHolder) selectedPenState.getValue());
        inflate.bindStatus((PigDetailViewModel) pigViewModel.getValue());
        // The checkbox is checked exactly when weighing is turned off in AppSettings.
        inflate.setChecked(!AppSettings.isWeighingEnabled(getContext()));
        // isLoading true with isSyncing true gives the _true string, and isLoading true with
        // isSyncing anything else gives _not_true. Otherwise the plain string is used. areEqual
        // against Boolean.TRUE treats an unset (null) LiveData value as false.
        int messageId = kotlin.jvm.internal.Intrinsics.areEqual(getSessionViewModel().isLoading.getValue(), Boolean.TRUE) ? kotlin.jvm.internal.Intrinsics.areEqual(getSessionViewModel().isSyncing.getValue(), Boolean.TRUE) ? R.string.weaning_prepare_message_id_true : R.string.weaning_prepare_message_id_not_true : R.string.weaning_prepare_message_id;
        ((LabelViewModel) messageViewModel.getValue()).setSecondLabel(getString(messageId));
        // These three observers are tied to the view lifecycle, so they are removed when the view
        // is destroyed and re-added on the next onCreateView without piling up.
        getSessionViewModel().hasSelectedPen.observe(getViewLifecycleOwner(), new ObserverWrapper(10, new WeaningPrepareObserver(inflate, this, 0)));
        getSessionViewModel().isPenSelected.observe(getViewLifecycleOwner(), new ObserverWrapper(10, new WeaningPrepareObserver(inflate, this, 1)));
        getSessionViewModel().hasUnsyncedData.observe(getViewLifecycleOwner(), new ObserverWrapper(10, new FragmentCallback(20, inflate)));
        inflate.optionRowFirst.setOnClickListener(new WeaningClickListener(this, 0));
        inflate.optionRowSecond.setOnClickListener(new WeaningClickListener(this, 1));
        inflate.confirmButton.setOnClickListener(new WeaningClickListener(this, 2));
        View root = inflate.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Runs each time the screen returns to the front, so selection changes made on later screens
     * show up in both holders.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((SelectedPigHolder) selectedPigsState.getValue()).setPig(getSessionViewModel().getSelection().getModel().whereBreeding().whereFemale());
        ((SelectedPigHolder) selectedPenState.getValue()).setPig(getSessionViewModel().getSelection().getModel().whereNotWeaned());
        // WeaningScanPigFragment sets isSaving to true when it resumes while loading, and
        // returning here clears it again.
        getSessionViewModel().isSaving.setValue(Boolean.FALSE);
    }

    /**
     * The first call creates the model or fetches it from its store, and later calls return the
     * cached instance.
     */
    public final WeaningViewModel getSessionViewModel() {
        return (WeaningViewModel) sessionViewModel.getValue();
    }
}
