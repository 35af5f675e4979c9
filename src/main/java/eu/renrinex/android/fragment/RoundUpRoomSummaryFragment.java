/*
 * Shows the round-up summary for a room, bound to PenListViewModel and the scanner model, and acts
 * on pen and pig scans. Each scan writes the chosen pen or picklist pig through the pen selection
 * model and then navigates via continueWithRoom. onCreateView sets the binding that every binding
 * accessor needs; reading it earlier throws. A scanned pig gets its scan time stamped and, if it
 * has no status yet, is marked selected and may trigger a sync. The forced count in
 * PenListViewModel decides whether leaving needs confirmation.
 */
package eu.renrinex.android.fragment;

import kotlin.Lazy;

import app.model.Pen;
import app.model.PicklistPig;
import app.model.Pig;

import support.BindingsUtils;
import app.cache.holder.AnalyticsLogger;
import androidx.fragment.app.FragmentViewModelLazyKt;
import app.databinding.text.WeightSensorUtils;
import app.farm.util.JsonHelpers;
import app.helpers.RfidTagCallback;
import app.model.state.PenListViewModel;
import app.pig2.DatabaseTables;
import app.pigs.DeviceSyncViewModel;
import app.pigs.LabelViewModel;
import app.pigs.PigSelectionViewModel2;
import app.ui.binding.FragmentRoundUpRoomSummaryBinding;
import app.ui.binding.RoundUpSummaryBinding;
import app.ui2.RoundUpClickListener2;
import app.ui2.RoundUpRoomSummaryStoreLambda;
import app.ui2.ScanPigFragment;
import app.weight.filter.ScaleController;
import androidx.navigation.ActionOnlyNavDirections;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.holder.DismissableListener;
import eu.renrinex.android.RFIDReaderActivity;
import eu.renrinex.android.widget.RippleView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class RoundUpRoomSummaryFragment extends ScanPigFragment implements RfidTagCallback, DismissableListener {

    /**
     * Set in onCreateView. Every read checks it and throws an uninitialized-property error while
     * it is still null.
     */
    public RoundUpSummaryBinding binding;
    /**
     * Pen selection model, read through getPenViewModel; both scan callbacks write into it.
     */
    public final Lazy penViewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(PigSelectionViewModel2.class),
            new RoundUpRoomSummaryStoreLambda(this, 0),
            new RoundUpRoomSummaryStoreLambda(this, 1),
            new RoundUpRoomSummaryStoreLambda(this, 2)
    );
    /**
     * Provides the forced count for hasUnsavedChanges and is bound to the layout as its view
     * model.
     */
    public final Lazy roundUpViewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(PenListViewModel.class),
            new RoundUpRoomSummaryStoreLambda(this, 3),
            new RoundUpRoomSummaryStoreLambda(this, 4),
            new RoundUpRoomSummaryStoreLambda(this, 5)
    );
    public final Lazy toolbarViewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(LabelViewModel.class),
            new RoundUpRoomSummaryStoreLambda(this, 6),
            new RoundUpRoomSummaryStoreLambda(this, 7),
            new RoundUpRoomSummaryStoreLambda(this, 8)
    );

    /**
     * True while any pig is forced, using the same test as hasUnsavedChanges.
     */
    public final boolean confirmBeforeLeaving() {
        return hasUnsavedChanges();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The scan panel's options and manual entry are hidden here, before any view exists, and
        // the panel gets this screen's title.
        getScanViewModel().optionsVisible.setValue(Boolean.FALSE);
        getScanViewModel().manualEntryVisible.setValue(Boolean.FALSE);
        getScanViewModel().setTitle(getString(R.string.round_up_room_summary));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        binding = (RoundUpSummaryBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_round_up_room_summary, viewGroup, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The local shadows the field. Each later use reloads the field into it and repeats the
        // null check.
        RoundUpSummaryBinding binding = this.binding;
        if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        PenListViewModel penListViewModel = (PenListViewModel) roundUpViewModel.getValue();
        FragmentRoundUpRoomSummaryBinding roundUpRoomSummaryBinding = (FragmentRoundUpRoomSummaryBinding) binding;
        roundUpRoomSummaryBinding.viewModel = penListViewModel;
        // Mark the view model binding dirty and request a rebind
        synchronized (roundUpRoomSummaryBinding) {
            roundUpRoomSummaryBinding.mDirtyFlags = roundUpRoomSummaryBinding.mDirtyFlags | 1024;
        }
        roundUpRoomSummaryBinding.notifyPropertyChanged(209);
        roundUpRoomSummaryBinding.invalidateAll();
        binding = this.binding;
        if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding.setPigModel(getScanViewModel());
        // The position is set only when the pen model has a last change; a null value leaves the
        // binding untouched.
        Integer lastChange = (Integer) getPenViewModel().lastChange.getValue();
        if (lastChange != null) {
            int intValue = lastChange;
            binding = this.binding;
            if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding.setPosition(intValue);
        }
        binding = this.binding;
        if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding.setFragment(this);
        binding = this.binding;
        if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding.cardFooter.setOnClickListener(new RoundUpClickListener2(this, 0));
        binding = this.binding;
        if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding.cardPigs.setOnClickListener(new RoundUpClickListener2(this, 1));
        binding = this.binding;
        if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        View view = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @Override
    public final RippleView getScanTagFeedbackView() {
        RoundUpSummaryBinding binding = this.binding;
        if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        // Scan feedback is drawn on the ripple inside the included summary layout, so this works
        // only once the view has been created.
        RippleView rfidReaderRipple = binding.includeSummary.rippleView;
        Intrinsics.checkNotNullExpressionValue(rfidReaderRipple, "rfidReaderRipple");
        return rfidReaderRipple;
    }

    /** The scan panel's model: the reader's DeviceSyncViewModel of this fragment. */
    public final DeviceSyncViewModel getScanViewModel() {
        return getScannerViewModel();
    }

    public final PigSelectionViewModel2 getPenViewModel() {
        return (PigSelectionViewModel2) penViewModel.getValue();
    }

    @Override
    public final void onResume() {
        // After the base resume, both toolbar labels are cleared and the fragment's bindings are
        // refreshed, on every return to this screen.
        super.onResume();
        ((LabelViewModel) toolbarViewModel.getValue()).setLabels(null, null);
        BindingsUtils.refresh(this);
    }

    @Override
    public final int onPenScanned(ScaleController scaleController, Pen room) {
        // Both scan callbacks log 6, switch the scale, if one is given, to the mode read from the
        // current context, and return 1 after navigating.
        AnalyticsLogger.track(6);
        if (scaleController != null) {
            scaleController.setMode(WeightSensorUtils.readMode(getContext()));
        }
        getPenViewModel().setPicklist(room);
        navigate(new ActionOnlyNavDirections(R.id.continueWithRoom));
        return 1;
    }

    @Override
    public final int onPigScanned(ScaleController scaleController, Pig pig, int i) {
        Intrinsics.checkNotNullParameter(pig, "pig");
        AnalyticsLogger.track(6);
        if (scaleController != null) {
            scaleController.setMode(WeightSensorUtils.readMode(getContext()));
        }
        // Only a persisted picklist pig is updated. A null or unsaved one is skipped, but the
        // screen still navigates.
        PicklistPig picklistPig = getPenViewModel().findOrCreatePicklistPig(pig);
        if (picklistPig != null && picklistPig.isPersisted()) {
            picklistPig.put(JsonHelpers.clock.now(), "lastScannedAt");
            // A pig with no status yet is marked selected through the pen model. A pig that
            // already has a status only gets saved with its new scan time; if that save throws,
            // the navigation below is never reached.
            if (picklistPig.getStatus() == null) {
                getPenViewModel().changeStatus(requireContext(), pig, "selected");
                // A sync is requested only when no API action has failed (as on the scan screen).
                if (!DatabaseTables.syncTable.query().exists()) {
                    triggerSync(false);
                }
            } else {
                picklistPig.saveOrThrow();
            }
        }
        navigate(new ActionOnlyNavDirections(R.id.continueWithRoom));
        return 1;
    }

    public final boolean hasUnsavedChanges() {
        Integer forcedCount = (Integer) ((PenListViewModel) roundUpViewModel.getValue()).forced.getValue();
        // A null forced count counts as 0. For example, a forced count of 2 gives true, while 0 or
        // null gives false.
        return (forcedCount != null ? forcedCount.intValue() : 0) > 0;
    }

    /** The scan panel's buttons (setFragment): the camera scan ... */
    @Override
    public final void clear() {
        launchBarcodeScanner();
    }

    /** ... the reader settings ... */
    @Override
    public final void dismiss() {
        startActivity(new Intent(getActivity(), RFIDReaderActivity.class));
    }

    /** ... and the manual search. */
    @Override
    public final void reload() {
        onManualEntryClicked();
    }
}
