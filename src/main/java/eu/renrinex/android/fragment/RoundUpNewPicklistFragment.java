/*
 * Sets up a new round-up picklist: the pig group it draws from and a target quantity. onCreate
 * seeds both from a picklist already held by the shared PigSelectionViewModel2; failing that, it
 * takes a pig group id from the activity intent, and it launches a pig group picker when neither
 * yields a group. onCreateView binds the editor form to the group view model, the quantity
 * LiveData and the RangeViewModel, and attaches the two step listeners built in the constructor to
 * the add and close buttons. adjustQuantity moves the quantity up or down by a step that depends
 * on its size, and onResume writes the toolbar labels.
 */
package eu.renrinex.android.fragment;

import androidx.activity.result.ActivityResultLauncher;
import app.ui.binding.EditorFormBinding;
import app.ui.binding.PigCollectionDetailBinding;

import kotlin.Lazy;

import app.ui.ViewModelOwnerSupplier;
import app.ui.FragmentCallback;
import app.ui.ObserverWrapper;

import kotlin.LazyThreadSafetyMode;

import app.model.Picklist;
import app.model.PigGroup;

import app.ui2.RoundUpPicklistClickListener;
import app.ui2.PicklistBackHandler;
import app.ui2.FragmentStoreProvider;
import app.ui2.FragmentViewModelFactoryLookup;
import app.ui2.SyncAwareFragment;
import app.ui2.FieldTextWatcher;
import app.ui2.ViewModelOwnerLookup;
import app.ui2.CallbackDispatcher;
import app.ui2.CallbackAdapter;


import kotlin.LazyKt;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.bindings.ScreenTracker;

import app.farm.util.JsonHelpers;


import app.host.PickerContract;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import app.pigs.PigGroupViewModel;
import app.pigs.RangeViewModel;
import app.pigs.LabelViewModel;
import app.pigs.PigSelectionViewModel2;

import app.model.state.PenListViewModel;

import app.pig2.DatabaseTables;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class RoundUpNewPicklistFragment extends SyncAwareFragment {

    /**
     * Each view model is created only when its Lazy is first read. The three producers give
     * createViewModelLazy the store, the creation extras and the factory, in that order.
     */
    public final Lazy pigGroupViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PigSelectionViewModel2.class), new FragmentStoreProvider(this, 0), new FragmentStoreProvider(this, 1), new FragmentStoreProvider(this, 2));
    public final Lazy penViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PenListViewModel.class), new FragmentStoreProvider(this, 3), new FragmentStoreProvider(this, 4), new FragmentStoreProvider(this, 5));
    public final Lazy toolbarViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LabelViewModel.class), new FragmentStoreProvider(this, 6), new FragmentStoreProvider(this, 7), new FragmentStoreProvider(this, 8));
    /**
     * Built in the constructor rather than inline, because its store and extras come from an owner
     * Lazy that has to be created first.
     */
    public final Lazy roundUpViewModel;
    public final Lazy pigGroupPlanViewModel;

    /**
     * Holds the target quantity as an Integer; a null value counts as 0 in adjustQuantity.
     */
    public final MutableLiveData quantity;
    /** quantity, under the name the save listener reads the picklist's target quantity by. */
    public final MutableLiveData targetQuantity;

    public EditorFormBinding binding;
    public ActivityResultLauncher selectPigGroupLauncher;
    /**
     * Each one is registered as both the click and the touch listener on its button, and both
     * share the main-looper Handler made in the constructor.
     */
    public final PicklistBackHandler increaseListener;
    public final PicklistBackHandler decreaseListener;

    public RoundUpNewPicklistFragment() {
        FragmentStoreProvider roundUpOwnerProducer = new FragmentStoreProvider(this, 9);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        // Mode NONE adds no locking, so this owner Lazy must only be resolved from one thread, as
        // the fragment lifecycle calls are.
        Lazy roundUpOwner = LazyKt.lazy(mode, new ViewModelOwnerSupplier(23, roundUpOwnerProducer));
        // The store and extras come from the resolved owner, not from this fragment, so the view
        // model lives as long as that owner's store does.
        this.roundUpViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PigGroupViewModel.class), new ViewModelOwnerLookup(roundUpOwner, 8), new ViewModelOwnerLookup(roundUpOwner, 9), new FragmentViewModelFactoryLookup(this, roundUpOwner, 1));
        FragmentStoreProvider planOwnerProducer = new FragmentStoreProvider(this, 10);
        Lazy planOwner = LazyKt.lazy(mode, new ViewModelOwnerSupplier(24, planOwnerProducer));
        this.pigGroupPlanViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RangeViewModel.class), new ViewModelOwnerLookup(planOwner, 10), new ViewModelOwnerLookup(planOwner, 11), new FragmentViewModelFactoryLookup(this, planOwner, 0));
        this.quantity = new MutableLiveData();
        this.targetQuantity = this.quantity;
        Handler handler = new Handler(Looper.getMainLooper());
        this.increaseListener = new PicklistBackHandler(this, handler, 1);
        this.decreaseListener = new PicklistBackHandler(this, handler, 0);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // registerForActivityResult has to run no later than onCreate, so it is done here; the
        // launcher is then used further down in this method.
        this.selectPigGroupLauncher = registerForActivityResult(new PickerContract(5), new CallbackAdapter(3, this));
        Picklist picklist = (Picklist)this.getPigGroupViewModel().picklist.getValue();
        if(picklist != null) {
            // Only a PigGroup pickable becomes the entity. Any other kind leaves the entity unset,
            // so the intent fallback below can still run.
            if(picklist.getPickable() instanceof PigGroup) {
                this.getRoundUpViewModel().setEntity(picklist.getPickable());
            }
            this.quantity.setValue(picklist.getTargetQuantity());
        }
        ((RangeViewModel)this.pigGroupPlanViewModel.getValue()).finished.observe(this, new ObserverWrapper(15, new FragmentCallback(14, this)));
        // Runs only on a fresh start with no group chosen. After recreation the bundle is
        // non-null, so the picker is not launched again.
        if(bundle == null && this.getRoundUpViewModel().liveEntity.getValue() == null) {
            PigGroup pigGroup = null;
            long pigGroupId = 0L;
            Bundle extras = this.requireActivity().getIntent().getExtras();
            if(extras != null) {
                // getLong gives 0 when the key is absent, and any id of 0 or below skips the
                // lookup. For example, an intent with no such extra leaves pigGroup null, and the
                // picker opens.
                pigGroupId = extras.getLong("nl.leeo.extra.PIG_GROUP_ID");
                if(pigGroupId > 0L) {
                    pigGroup = (PigGroup)DatabaseTables.PIG_GROUPS.findById(pigGroupId);
                }
            }
            if(pigGroup != null) {
                this.getRoundUpViewModel().setEntity(pigGroup);
                // Returning here skips the picker launch below.
                return;
            }
            // No pig group was passed in, so let the user pick one
            this.selectPigGroupLauncher.launch(Boolean.FALSE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        this.binding = (EditorFormBinding)DataBindingUtil.inflate(layoutInflater, R.layout.fragment_round_up_new_picklist, viewGroup, false);
        // Without a lifecycle owner, the LiveData bound in the layout, including quantity, would
        // not update the views.
        this.binding.setLifecycleOwner(this.getViewLifecycleOwner());
        PigGroupViewModel roundUpViewModel = this.getRoundUpViewModel();
        // The same binding object, cast so its viewModel field can be set directly.
        PigCollectionDetailBinding detailBinding = (PigCollectionDetailBinding)this.binding;
        detailBinding.viewModel = roundUpViewModel;
        // Mark the view model binding as dirty and schedule a rebind
        synchronized(detailBinding) {
            detailBinding.mDirtyFlags |= 0x80L;
        }
        detailBinding.notifyPropertyChanged(133);
        detailBinding.invalidateAll();
        this.binding.setOwner(this.quantity);
        this.binding.setAccount(((RangeViewModel)this.pigGroupPlanViewModel.getValue()));
        this.binding.formCard.setOnClickListener(new RoundUpPicklistClickListener(this, 0));
        TextView plannedQuantityField = this.binding.amountInput;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(plannedQuantityField, "plannedQuantityField");
        plannedQuantityField.addTextChangedListener(new FieldTextWatcher(this, 1));
        this.binding.addButton.setOnClickListener(this.increaseListener);
        this.binding.addButton.setOnTouchListener(this.increaseListener);
        this.binding.closeButton.setOnClickListener(this.decreaseListener);
        this.binding.closeButton.setOnTouchListener(this.decreaseListener);
        this.binding.saveButton.setOnClickListener(new RoundUpPicklistClickListener(this, 1));
        // The picklist is read again so that an existing picklist's name and description fill the
        // form fields; with no picklist they stay empty.
        Picklist picklist = (Picklist)this.getPigGroupViewModel().picklist.getValue();
        if(picklist != null) {
            this.binding.noteInput.setText(picklist.getName());
            this.binding.titleInput.setText(picklist.getDescription());
        }
        View view = this.binding.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((LabelViewModel)this.toolbarViewModel.getValue()).setFirstLabel(this.getText(R.string.round_up_new_picklist));
        ((LabelViewModel)this.toolbarViewModel.getValue()).setSecondLabel(this.getText(R.string.round_up_new_picklist_2));
        ScreenTracker.track(this);
    }

    public final PigGroupViewModel getRoundUpViewModel() {
        return (PigGroupViewModel)this.roundUpViewModel.getValue();
    }

    public final PigSelectionViewModel2 getPigGroupViewModel() {
        return (PigSelectionViewModel2)this.pigGroupViewModel.getValue();
    }

    /**
     * Changes quantity by one step and never goes below 0. It writes only when the value really
     * changes, so observers are not told of a no-op: decreasing at 0 gives -1, which is clamped
     * back to 0, and nothing is written.
     */
    public final void adjustQuantity(boolean increase) {
        MutableLiveData liveData = this.quantity;
        Integer current = (Integer)liveData.getValue();
        if(current == null) {
            current = 0;
        }
        // The step grows with the current quantity
        int step = current < 50 ? 1 : (current < 250 ? 5 : (current < 500 ? 10 : 50));
        int next = increase ? current + step : current - step;
        if(next < 0) {
            next = 0;
        }
        if(!JsonHelpers.equalsNullSafe(liveData.getValue(), next)) {
            liveData.setValue(next);
        }
    }
}
