/*
 * Scan screen that turns a scanned pen, or a scanned pig's pen, into a feeder choice for feed
 * registration. A pen with several feeders leads to a feeder list for that pen. A pen with exactly
 * one feeder has it stored on the FeederViewModel through selectPen, and the screen then moves to
 * the confirmation destination. A pen with none stops the scale and shows a timed message.
 * onCreate also observes the "feederId" saved-state value of the current back stack entry, and the
 * header's actions lead to camera scanning, reader settings and manual search.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.FeedRegistrationSummaryBinding;
import app.ui.binding.FeedRegistrationSummaryBinding2;

import kotlin.Lazy;

import app.ui.FragmentCallback;
import app.ui.ObserverWrapper;

import app.model.FeederRecord;
import app.model.Pen;
import app.model.Pig;

import app.ui2.DismissListener2;
import app.ui2.FeedRegistrationSummaryViewModelProvider;
import app.ui2.FeedSummaryClickListener;
import app.ui2.FeederListAction;
import app.ui2.ScanPigFragment;

import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;

import app.helpers.RfidTagCallback;


import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.FragmentKt;

import app.databinding.text.WeightSensorUtils;

import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.weight.filter.ScaleController;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

import eu.renrinex.android.R;
import eu.renrinex.android.widget.RippleView;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavBackStackEntry;

import app.pigs.FeederViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingUtil;
import android.content.Intent;
import app.pigs.DeviceSyncViewModel;
import app.ui.holder.DismissableListener;
import eu.renrinex.android.RFIDReaderActivity;

public final class FeedRegistrationSummaryFragment extends ScanPigFragment implements RfidTagCallback, DismissableListener {
    public FeedRegistrationSummaryBinding binding;
    /**
     * Created on the first getValue(). The three providers, told apart by their index, supply the
     * ViewModelStore, the creation extras and the factory, so the store they return decides which
     * other screens share this LabelViewModel.
     */
    public final Lazy toolbarViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LabelViewModel.class), new FeedRegistrationSummaryViewModelProvider(this, 0), new FeedRegistrationSummaryViewModelProvider(this, 1), new FeedRegistrationSummaryViewModelProvider(this, 2));
    /**
     * Same lazy pattern for the FeederViewModel. onCreateView, selectPen and onStart all read this
     * one instance.
     */
    public final Lazy registrationViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FeederViewModel.class), new FeedRegistrationSummaryViewModelProvider(this, 3), new FeedRegistrationSummaryViewModelProvider(this, 4), new FeedRegistrationSummaryViewModelProvider(this, 5));
    /** The saved-state key under which the feeder picked for this screen arrives (a feeder id). */
    public static final String FEEDER_ID_KEY = "feederId";

    /** The scan view model of this screen (see getScannerViewModel): the header's text and its barcode button. */
    public final DeviceSyncViewModel getToolbarViewModel() {
        return getScannerViewModel();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getToolbarViewModel().setMessageShown(false);
        getToolbarViewModel().setTitle(getString(R.string.round_up_room_summary));
        // The current entry is this screen's own, and checkNotNull throws if the controller has no
        // entry yet.
        NavBackStackEntry backStackEntry = FragmentKt.findNavController(this).getCurrentBackStackEntry();
        Intrinsics.checkNotNull(backStackEntry);
        LiveData liveData = backStackEntry.getSavedStateHandle().getLiveData(FEEDER_ID_KEY);
        FragmentCallback callback = new FragmentCallback(9, this);
        // The back stack entry is the lifecycle owner here, not the view. A feederId written into
        // this entry's saved state while the screen is covered is therefore delivered once the
        // entry is started again, and FragmentCallback kind 9 receives the value.
        liveData.observe(backStackEntry, new ObserverWrapper(9, callback));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // binding is assigned just after this, so the null checks that follow can throw
        // UninitializedPropertyAccessException only if inflate returned null.
        FeedRegistrationSummaryBinding layout = (FeedRegistrationSummaryBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_feed_registration_summary, container, false);
        this.binding = layout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The lifecycle owner is needed so LiveData used in the layout's expressions updates the
        // bound views.
        layout.setLifecycleOwner(getViewLifecycleOwner());
        FeedRegistrationSummaryBinding currentBinding2 = this.binding;
        if (currentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        FeederViewModel viewModel = (FeederViewModel) this.registrationViewModel.getValue();
        // setFeedItem lives on the subtype FeedRegistrationSummaryBinding2, so the binding is
        // cast. A binding of any other class would throw ClassCastException here.
        FeedRegistrationSummaryBinding2 binding2 = (FeedRegistrationSummaryBinding2) currentBinding2;
        binding2.setFeedItem(viewModel);
        FeedRegistrationSummaryBinding currentBinding3 = this.binding;
        if (currentBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        currentBinding3.setViewModel(getToolbarViewModel());
        FeedRegistrationSummaryBinding currentBinding4 = this.binding;
        if (currentBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        currentBinding4.setFragment(this);

        FeedRegistrationSummaryBinding currentBinding5 = this.binding;
        if (currentBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The three cards share one listener class, and the index picks the action: 0 for the
        // detail card, 1 for the title card, 2 for the summary card.
        currentBinding5.detailCard.setOnClickListener(new FeedSummaryClickListener(this, 0));

        FeedRegistrationSummaryBinding currentBinding6 = this.binding;
        if (currentBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        currentBinding6.titleCard.setOnClickListener(new FeedSummaryClickListener(this, 1));

        FeedRegistrationSummaryBinding currentBinding7 = this.binding;
        if (currentBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        currentBinding7.summaryCard.setOnClickListener(new FeedSummaryClickListener(this, 2));
        FeedRegistrationSummaryBinding currentBinding8 = this.binding;
        if (currentBinding8 != null) {
            View view = currentBinding8.getRoot();
            Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * The ripple in the scan header serves as tag-read feedback. This throws if called before
     * onCreateView has set binding.
     */
    @Override
    public final RippleView getScanTagFeedbackView() {
        FeedRegistrationSummaryBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RippleView scanTagFeedbackView = currentBinding.headerBinding.rfidReaderRipple;
        Intrinsics.checkNotNullExpressionValue(scanTagFeedbackView, "rfidReaderRipple");
        return scanTagFeedbackView;
    }

    /**
     * Receives a feeder, not a pen. The feeder is stored and loading is cleared before navigating,
     * so the confirmation destination reads the new feeder from the same FeederViewModel.
     */
    public final void selectPen(final FeederRecord feeder) {
        Lazy viewModel = this.registrationViewModel;
        ((FeederViewModel) viewModel.getValue()).setFeeder(this.requireContext(), feeder);
        ((FeederViewModel) viewModel.getValue()).isLoading.setValue(Boolean.FALSE);
        this.navigate(new ActionOnlyNavDirections(R.id.confirmFeedSelectionFragment));
    }

    /**
     * The labels are written on every resume rather than once, so they are rewritten whenever this
     * screen comes back to the front.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((LabelViewModel) this.toolbarViewModel.getValue()).setFirstLabel(this.getText(R.string.feed_registration_summary));
        ((LabelViewModel) this.toolbarViewModel.getValue()).setSecondLabel(this.getText(R.string.feed_registration_summary_2));
    }

    /**
     * Runs on every start: when the view model's feeder query has any row, reload() opens manual
     * search.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (((QueryBuilder) ((FeederViewModel) this.registrationViewModel.getValue()).buildFeederQuery()).exists()) {
            reload();
        }
    }

    /**
     * Returns 1 when the pen has at least one feeder and -1 when it has none. A pen with 3 feeders
     * gives count 3 > 1 and opens FeederListAction with the pen's id. A pen with 1 feeder passes
     * that feeder straight to selectPen. A pen with 0 feeders stops the scale, logs event 0 and
     * shows the pen-selected message for 2000 ms.
     */
    @Override
    public final int onPenScanned(final ScaleController scaleController, final Pen pen) {
        if (pen.getFeeders().exists()) {
            AnalyticsLogger.logEvent(6);
            if (scaleController != null) {
                // The scale is switched to the sensor mode read from the current context before
                // any navigation. A null controller is skipped.
                scaleController.setMode(WeightSensorUtils.getSensorMode(this.getContext()));
            }
            if (pen.getFeeders().count(null) > 1) {
                Number id = pen.getId();
                Intrinsics.checkNotNullExpressionValue(id, "id(...)");
                long penId = id.longValue();
                this.navigate(new FeederListAction(penId));
            }
            else {
                ModelFinder feeders = pen.getFeeders();
                // With exactly one feeder, this first row is that feeder, and it is cast to
                // FeederRecord for selectPen.
                Model found = feeders.first(feeders);
                Intrinsics.checkNotNullExpressionValue(found, "first(...)");
                this.selectPen((FeederRecord) found);
            }
            return 1;
        }
        if (scaleController != null) {
            scaleController.stop();
        }
        AnalyticsLogger.logEvent(0);
        // The dismiss listener (kind 10) receives the scale controller, which may be null here.
        DialogUtils.show(this.getContext(), R.string.feed_registration_summary_pen_selected, 2000, new DismissListener2(scaleController, 10));
        return -1;
    }

    /**
     * Only the pig's pen is used, so the result matches scanning that pen directly, and n is not
     * read. A pig without a pen throws from the check below.
     */
    @Override
    public final int onPigScanned(final ScaleController scaleController, final Pig pig, final int n) {
        Intrinsics.checkNotNullParameter(pig, "pig");
        Pen currentPen = pig.getPen();
        Intrinsics.checkNotNullExpressionValue(currentPen, "currentPen(...)");
        return onPenScanned(scaleController, currentPen);
    }

    /** The scan header's actions: the camera scan ... */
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
