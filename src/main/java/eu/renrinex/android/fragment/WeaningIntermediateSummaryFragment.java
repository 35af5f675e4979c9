/*
 * Runs the intermediate weaning summary screen. It builds several view models and binds them all
 * into one inflated layout. On each resume it rebuilds the pig queries behind the summary cards
 * from the shared weaning view model: weaned pig ids, last weaned date, selection and pen weaning
 * states. onCreateView sets the pig summary's isValid flag, and startReaderOnResume reads that
 * flag to decide whether scanning starts. A pen scan and a pig scan both end in onPenScanned,
 * which either moves on with that pen selected or shows a message and refuses the scan.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.WeaningIntermediateSummaryBinding;
import app.ui.binding.WeaningIntermediateSummaryBinding2;

import kotlin.Lazy;
import app.common.SaveTask;


import app.model.Pen;
import app.model.Pig;

import app.ui2.DismissListener2;
import app.ui2.ScanPigFragment;
import app.ui2.ViewModelOwnerLookup;
import app.ui2.WeaningIntermediateSummaryViewModelSource;
import app.ui2.WeaningSummaryClickListener;
import app.ui2.WeaningSummaryViewModelFactory;
import app.ui2.WeaningSummaryViewModelSource;

import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.helpers.RfidTagCallback;

import app.farm.util.JsonHelpers;

import androidx.camera.core.ImageProxy;
import androidx.fragment.app.FragmentViewModelLazyKt;
import app.databinding.text.WeightSensorUtils;

import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;

import app.ui4.BackgroundExecutors;
import app.ui4.PenReminderKind;

import app.core.FeedingTask;

import app.databinding.adapters.ScreenTask;

import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;

import app.weight.filter.ScaleController;

import app.pigs.LabelViewModel;
import app.pigs.PigDetailViewModel;
import app.pigs.SelectedPigHolder;
import app.pigs.SowCardSummaryViewModel;
import app.pigs.DeviceSyncViewModel;
import app.pigs.StatsViewModel;
import app.pigs.WeaningViewModel;




import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.widget.RippleView;

import java.util.AbstractCollection;
import java.util.Date;
import java.util.List;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import eu.renrinex.android.R;

/**
 * Scanning screen that is also its own RFID tag callback. The binding field is set in
 * onCreateView, and every later read checks it for null first, throwing an uninitialized-property
 * exception named binding if the view was never created.
 */
public final class WeaningIntermediateSummaryFragment extends ScanPigFragment implements RfidTagCallback {
    public WeaningIntermediateSummaryBinding binding;
    /**
     * Each createViewModelLazy call takes three producers, for the store, the creation extras and
     * the factory. The view model itself is only made on the first getValue, not here in field
     * initialisation.
     */
    public final Lazy weaningViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WeaningViewModel.class), new WeaningSummaryViewModelSource(this, 0), new WeaningSummaryViewModelSource(this, 1), new WeaningSummaryViewModelSource(this, 2));
    public final Lazy actionBarViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LabelViewModel.class), new WeaningSummaryViewModelSource(this, 3), new WeaningSummaryViewModelSource(this, 4), new WeaningSummaryViewModelSource(this, 5));
    /**
     * These five are assigned in the constructor. pigsSource and queuedActionsSource each yield a
     * SelectedPigHolder whose query onResume replaces on every resume.
     */
    public final Lazy listViewModel;
    public final Lazy queuedActionsSource;
    public final Lazy pigSummaryViewModel;
    public final Lazy pigsSource;
    public final Lazy penViewModel;

    /**
     * Three owners feed the pig-summary, pen and list view models. Each owner is built with
     * kotlin.LazyThreadSafetyMode.NONE, which does no locking, so each must be first read from a single
     * thread.
     */
    public WeaningIntermediateSummaryFragment() {
        final WeaningSummaryViewModelSource ownerProducer = new WeaningSummaryViewModelSource(this, 7);
        final kotlin.LazyThreadSafetyMode mode = kotlin.LazyThreadSafetyMode.NONE;
        final kotlin.Lazy owner = kotlin.LazyKt.lazy(mode, ownerProducer);
        // The owner lazy feeds both the store and the extras producer, so this view model is
        // scoped to the owner that source 7 yields. The factory receives the same owner.
        this.pigSummaryViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SowCardSummaryViewModel.class), new app.ui.ViewModelStoreLambda(owner, 26), new app.ui.ViewModelStoreLambda(owner, 27), new WeaningSummaryViewModelFactory(this, owner, 2));
        final WeaningSummaryViewModelSource penOwnerProducer = new WeaningSummaryViewModelSource(this, 8);
        final kotlin.Lazy penOwner = kotlin.LazyKt.lazy(mode, penOwnerProducer);
        // Same pattern as above, with the owner coming from source 8 and the factory variant 0.
        this.penViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PigDetailViewModel.class), new app.ui.ViewModelStoreLambda(penOwner, 28), new app.ui.ViewModelStoreLambda(penOwner, 29), new WeaningSummaryViewModelFactory(this, penOwner, 0));
        // Unlike the view models above, these two sources are wrapped in Lazy rather than created
        // through StateFactory.createRecord.
        final WeaningIntermediateSummaryViewModelSource pigsInitializer = new WeaningIntermediateSummaryViewModelSource(this, 0);
        this.pigsSource = LazyKt.lazy(pigsInitializer);
        final WeaningIntermediateSummaryViewModelSource queuedActionsInitializer = new WeaningIntermediateSummaryViewModelSource(this, 1);
        this.queuedActionsSource = LazyKt.lazy(queuedActionsInitializer);
        final WeaningSummaryViewModelSource listOwnerProducer = new WeaningSummaryViewModelSource(this, 6);
        final kotlin.Lazy listOwner = kotlin.LazyKt.lazy(mode, listOwnerProducer);
        // Same pattern again, with the owner from source 6. The statistics view model built here
        // is bound as the sow summary and is reloaded in onResume.
        this.listViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StatsViewModel.class), new app.ui.ViewModelStoreLambda(listOwner, 24), new app.ui.ViewModelStoreLambda(listOwner, 25), new WeaningSummaryViewModelFactory(this, listOwner, 1));
    }

    /** The scan header of this screen (the scanner's view model). */
    public final DeviceSyncViewModel getHeaderViewModel() {
        return getScannerViewModel();
    }

    /** Before the summary scrolls down to its actions: the scan header, hidden on create, shows. */
    public final void prepareForScroll() {
        this.getHeaderViewModel().setVisible(true);
    }

    @Override
    public final boolean startReaderOnResume() {
        // The reader starts on resume only when isValid holds exactly true. A null value (not yet
        // computed) or false both keep it off. isValid is set in onCreateView, which runs before
        // onResume.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.getPigSummaryViewModel().isValid.getValue(), true);
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The header stays hidden until prepareForScroll turns it on. The title is set now so it
        // is already in place when the header appears.
        this.getHeaderViewModel().setVisible(false);
        this.getHeaderViewModel().setTitle(this.getString(R.string.round_up_room_summary));
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        int sDefaultFlags = WeaningIntermediateSummaryBinding.DEFAULT_FLAGS;
        // The layout is inflated without attaching it to the container; the returned root is
        // attached by the fragment manager.
        final WeaningIntermediateSummaryBinding weaningIntermediateSummaryBinding = (WeaningIntermediateSummaryBinding)DataBindingUtil.inflate(layoutInflater, 2131493228, viewGroup, false);
        this.binding = weaningIntermediateSummaryBinding;
        // Every read of binding below is guarded the same way: a null field throws an
        // uninitialized-property exception, so nothing later runs without a view.
        if (weaningIntermediateSummaryBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The view lifecycle is used rather than the fragment's, so bound LiveData stops updating
        // the views when the view is destroyed, even if the fragment lives on.
        weaningIntermediateSummaryBinding.setLifecycleOwner(this.getViewLifecycleOwner());
        final WeaningIntermediateSummaryBinding weaningIntermediateSummaryBinding2 = this.binding;
        if (weaningIntermediateSummaryBinding2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final SowCardSummaryViewModel pigSummaryViewModel = this.getPigSummaryViewModel();
        final WeaningIntermediateSummaryBinding2 weaningIntermediateSummaryBinding3 = (WeaningIntermediateSummaryBinding2)weaningIntermediateSummaryBinding2;
        weaningIntermediateSummaryBinding3.setPigSummaryViewModel(pigSummaryViewModel);
        final WeaningIntermediateSummaryBinding binding = this.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // This first getValue creates the holder. It has no query until onResume calls setPig.
        binding.setWeanSummary((SelectedPigHolder)this.pigsSource.getValue());
        final WeaningIntermediateSummaryBinding binding2 = this.binding;
        if (binding2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.setPigViewModel((PigDetailViewModel)this.penViewModel.getValue());
        final WeaningIntermediateSummaryBinding binding3 = this.binding;
        if (binding3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding3.setWeaningSummary((SelectedPigHolder)this.queuedActionsSource.getValue());
        final WeaningIntermediateSummaryBinding binding4 = this.binding;
        if (binding4 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding4.setSowSummary((StatsViewModel)this.listViewModel.getValue());
        final WeaningIntermediateSummaryBinding binding5 = this.binding;
        if (binding5 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The scanner's view model is bound as the litter view model, so the layout shows the same
        // header state that getHeaderViewModel changes.
        binding5.setLitterViewModel(this.getHeaderViewModel());
        final WeaningIntermediateSummaryBinding binding6 = this.binding;
        if (binding6 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding6.setWeaningSummaryFragment(this);
        final WeaningIntermediateSummaryBinding binding7 = this.binding;
        if (binding7 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Each WeaningSummaryClickListener carries an index that picks its action. Indices 2 to 4
        // go to the three progress buttons, and 0, 1, 5, 6 and 7 go to the cards and the summary
        // text below.
        binding7.progressBar.firstButton.setOnClickListener(new WeaningSummaryClickListener(this, 2));
        final WeaningIntermediateSummaryBinding binding8 = this.binding;
        if (binding8 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding8.progressBar.secondButton.setOnClickListener(new WeaningSummaryClickListener(this, 3));
        final WeaningIntermediateSummaryBinding binding9 = this.binding;
        if (binding9 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding9.progressBar.thirdButton.setOnClickListener(new WeaningSummaryClickListener(this, 4));
        final WeaningIntermediateSummaryBinding binding10 = this.binding;
        if (binding10 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding10.tertiaryCard.setOnClickListener(new WeaningSummaryClickListener(this, 5));
        // The location id is null when the session has no current location, and then the check
        // below runs over all pigs.
        final Model model = PenReminderKind.session.getCurrentLocation(this.requireContext());
        Long value;
        if (model != null) {
            value = model.getId();
        }
        else {
            value = null;
        }
        final LiveData isValid = this.getPigSummaryViewModel().isValid;
        boolean b;
        // With pending work in the weaning view model, isValid becomes false without running the
        // query. Otherwise it is true only when the query finds a pig. Example: no pending work
        // and one unweaned pig born 5 days ago at this location gives true. The value is then
        // written with setValue, which LiveData allows only on the main thread; the cast throws
        // ClassCastException if isValid is not mutable.
        if (!this.getWeaningViewModel().hasPendingWork) {
            final PigQuery2 pigs = DatabaseTables.PIGS;
            // Young unweaned piglets at the current location (or anywhere when no location is set)
            if ((value != null ? pigs.whereCustomerLocation(value.longValue()) : pigs).whereNotWeaned().whereBornWithinDays(13).exists()) {
                b = true;
            }
            else {
                b = false;
            }
        }
        else {
            b = false;
        }
        ((androidx.lifecycle.MutableLiveData) isValid).setValue(b);
        final WeaningIntermediateSummaryBinding binding11 = this.binding;
        if (binding11 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding11.actionCard.setOnClickListener(new WeaningSummaryClickListener(this, 6));
        final WeaningIntermediateSummaryBinding binding12 = this.binding;
        if (binding12 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding12.cardRoot.setOnClickListener(new WeaningSummaryClickListener(this, 7));
        final WeaningIntermediateSummaryBinding binding13 = this.binding;
        if (binding13 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding13.secondaryCard.setOnClickListener(new WeaningSummaryClickListener(this, 0));
        final WeaningIntermediateSummaryBinding binding14 = this.binding;
        if (binding14 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding14.summaryText.setOnClickListener(new WeaningSummaryClickListener(this, 1));
        final ViewDataBinding binding15 = this.binding;
        if (binding15 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The binding root becomes the fragment's view. checkNotNullExpressionValue throws if it
        // is null.
        final View t = binding15.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(t, "getRoot(...)");
        return t;
    }
    
    @Override
    public final RippleView getScanTagFeedbackView() {
        final WeaningIntermediateSummaryBinding binding = this.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The ripple inside the summary container is what animates on a tag read. This needs
        // onCreateView to have run, or the binding guard throws.
        final RippleView p5 = binding.summaryContainer.rippleView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(p5, "rfidReaderRipple");
        return p5;
    }
    
    public final SowCardSummaryViewModel getPigSummaryViewModel() {
        // The first call creates the view model and, through it, the owner lazy from source 7.
        // Later calls return the same instance.
        return (SowCardSummaryViewModel)this.pigSummaryViewModel.getValue();
    }
    
    public final WeaningViewModel getWeaningViewModel() {
        return (WeaningViewModel)this.weaningViewModel.getValue();
    }
    
    @Override
    public final void onResume() {
        // The labels set next change the shared action bar each time the screen comes back,
        // because other weaning screens set their own labels on that view model.
        super.onResume();
        ((LabelViewModel)this.actionBarViewModel.getValue()).setFirstLabel(this.getString(R.string.weaning_intermediate_summary));
        ((LabelViewModel)this.actionBarViewModel.getValue()).setSecondLabel(this.getString(R.string.weaning_intermediate_summary_2));
        // isLoading is true unless lastWeanedDate equals today through Intrinsics.areEqual. Two
        // nulls count as equal. Example: both null gives false; a date against a null today gives
        // true.
        this.getPigSummaryViewModel().isLoading.setValue(!kotlin.jvm.internal.Intrinsics.areEqual(this.getWeaningViewModel().lastWeanedDate.getValue(), this.getWeaningViewModel().today.getValue()));
        final PigSelection pigSelection = (PigSelection)this.getWeaningViewModel().selection.getValue();
        AbstractCollection penIds;
        // The ScreenTask runs on the background executor only when the selection has exactly one
        // pen. Example: pens {4} submit the task. No selection, no pen ids, or pens {4, 9} clear
        // pending to null instead.
        if (pigSelection != null && (penIds = pigSelection.getPenIds()) != null && penIds.size() == 1) {
            BackgroundExecutors.INSTANCE.executor.submit(new ScreenTask(27, this));
        }
        else {
            this.getPigSummaryViewModel().pending.setValue(null);
        }
        // The same pigs table object is reused below in withPigs, so both queries start from one
        // base.
        final PigQuery2 pigs = DatabaseTables.PIGS;
        final SqlFilter sqlFilter = new SqlFilter("pigs", "_id");
        sqlFilter.inValues(this.getWeaningViewModel().weanedPigIds);
        // The result selects the pigs whose _id is in weanedPigIds. It is handed to the
        // weaned-pigs holder, the pen view model and the FeedingTask.
        final PigQuery2 pigQuery2 = new PigQuery2(ModelFinder.ensureTable(pigs.having(new SqlFilter[] { sqlFilter }), "pigs"), 0);
        ((SelectedPigHolder)this.pigsSource.getValue()).setPig(pigQuery2);
        // With exactly one weaned pig, the pen view model shows that pig. With zero or several,
        // its entity is cleared to null.
        if (this.getWeaningViewModel().weanedPigIds.size() == 1) {
            ((PigDetailViewModel)this.penViewModel.getValue()).setEntity(pigQuery2.findFirst(pigQuery2));
        }
        else {
            ((PigDetailViewModel)this.penViewModel.getValue()).setEntity(null);
        }
        final SowCardSummaryViewModel pigSummaryViewModel = this.getPigSummaryViewModel();
        // The FeedingTask (index 3) reads the same weaned-pig query in the background and reports
        // into the pig summary view model.
        BackgroundExecutors.INSTANCE.executor.submit(new FeedingTask(pigSummaryViewModel, 3, pigQuery2));
        // Queued wean API actions tied to pigs, limited to those queued after lastWeanedDate. This
        // query feeds the queued-actions holder, the SaveTask and the statistics.
        final QueryBuilder apiQuery = DatabaseTables.API_ACTIONS.whereAction("leeo/v2/wean").withPigs(pigs);
        final SqlFilter sqlFilter2 = new SqlFilter("apiActions", "queuedAt");
        sqlFilter2.greaterThanTimestamp((Date)this.getWeaningViewModel().lastWeanedDate.getValue());
        final PigQuery2 pigQuery3 = new PigQuery2(ModelFinder.ensureTable(apiQuery.having(new SqlFilter[] { sqlFilter2 }), "pigs"), 0);
        ((SelectedPigHolder)this.queuedActionsSource.getValue()).setPig(pigQuery3);
        final SowCardSummaryViewModel pigSummaryViewModel2 = this.getPigSummaryViewModel();
        // CollectionsKt.toList copies the pen ids now, so the background SaveTask gets a fixed
        // list rather than the live key set. The statistics load after it uses the weaning kind,
        // with the imperial flag taken from the session's unit system.
        final List l = CollectionsKt.toList(this.getWeaningViewModel().penWeaningStates.keySet());
        BackgroundExecutors.INSTANCE.executor.submit(new SaveTask(pigQuery3, l, pigSummaryViewModel2, 28));
        ((StatsViewModel)this.listViewModel.getValue()).loadStatistics(pigQuery3, "weaning", JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitSystem(this.requireContext()), "imperial"));
    }
    
    @Override
    public final int onPenScanned(final ScaleController controller, final Pen c) {
        if (c.getPigs().whereNotWeaned().exists()) {
            AnalyticsLogger.logEvent(6);
            if (controller != null) {
                controller.setMode(WeightSensorUtils.defaultMode(this.getContext()));
            }
            this.getWeaningViewModel().setSelection(this.requireContext(), PigSelection.ofPens(c.getId()));
            this.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action581));
            return 1;
        }
        if (controller != null) {
            controller.stop();
        }
        AnalyticsLogger.logEvent(0);
        DialogUtils.showMessage(this.getContext(), R.string.weaning_scan_pig_check_pen, 2000, new DismissListener2(controller, 21));
        return -1;
    }
    
    @Override
    public final int onPigScanned(final ScaleController scaleController, final Pig pig, final int n) {
        // The pig's current pen must be non-null, or the following check throws. Its result is
        // exactly that of onPenScanned for that pen.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pig, "pig");
        final Pen currentPen = pig.getPen();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentPen, "currentPen(...)");
        return this.onPenScanned(scaleController, currentPen);
    }
}
