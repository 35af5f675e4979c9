/*
 * Hosts the weaning flow in a tablet layout and links its screens to a shared WeaningViewModel. On
 * a fresh start, onCreate copies stored settings from the "WeaningViewModel" preferences into the
 * view model's LiveData. It also loads the saved piglet and sow destination pens and flags whether
 * each one is full. On recreation it restores only a recent start date. It then binds the layout,
 * connects selection and piglet detail view models, and adds a NavHostFragment once, choosing the
 * graph by whether the launching intent carries a non-empty pig selection. The summary callbacks
 * set a sync status string and navigate on through AppHelper.navigateFromSummary, while back, up
 * and navigateBack first call showSelectedPigCount.
 */
package eu.renrinex.android;

import app.farm.util.JsonHelpers;

import app.ui.binding.WeightBindingBase;

import kotlin.Lazy;

import display.TabletLayout;

import app.ui2.PenActionCallbacks;
import app.ui2.ObserverWrapper;

import app.db.ModelFinder;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.helpers.AppHelper;


import androidx.navigation.Navigation;

import app.pig2.DatabaseTables;
import app.pig2.PenQuery;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.NavHostFragment;

import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

import java.util.Arrays;
import java.util.Date;

import app.ui4.BaseActivity;
import app.ui4.MultiActionLambda;
import app.ui4.WeaningValueSupplier;

import app.model.Pen;

import app.pigs.PigDetailViewModel;
import app.pigs.PigSelectionViewModel;
import app.pigs.WeaningViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.ViewDataBinding;

public final class WeaningActivity extends BaseActivity implements PenActionCallbacks, TabletLayout {
    /**
     * Pen type values that a piglet destination pen may have, used to filter the pen query in
     * onCreate.
     */
    public static final String[] FINISHER_NURSERY_PEN_TYPES = new String[] { "finisher", "nursery" };
    /**
     * Pen type values that a sow destination pen may have.
     */
    public static final String[] GESTATION_BREEDING_PEN_TYPES = new String[] { "gestation", "breeding" };

    /**
     * Created on first getValue; the three suppliers differ only by their index.
     */
    public final Lazy selectionViewModel = new androidx.lifecycle.ViewModelLazy(Reflection.getOrCreateKotlinClass(LabelViewModel.class), new WeaningValueSupplier(this, 1), new WeaningValueSupplier(this, 0), new WeaningValueSupplier(this, 2));
    public final Lazy weaningViewModel = new androidx.lifecycle.ViewModelLazy(Reflection.getOrCreateKotlinClass(WeaningViewModel.class), new WeaningValueSupplier(this, 4), new WeaningValueSupplier(this, 3), new WeaningValueSupplier(this, 5));

    public final WeaningViewModel getWeaningViewModel() {
        // The first call creates the view model, and later calls return that same instance.
        return (WeaningViewModel) weaningViewModel.getValue();
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final void onBackPressed() {
        // No previous entry means the current screen is the graph's first one, so the count is
        // shown only when back leaves the flow.
        if (Navigation.findNavController(this, R.id.fragment).getPreviousBackStackEntry() == null) {
            getWeaningViewModel().showSelectedPigCount(this);
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(2131888812);
        setWindowBackground();
        enableHomeButton();
        // Preferences are read only when there is no saved state; a recreated activity restores
        // just the start date from the bundle.
        if (savedInstanceState == null) {
            WeaningViewModel weaningViewModel = getWeaningViewModel();
            SharedPreferences sharedPreferences = getSharedPreferences("WeaningViewModel", 0);
            String weighPigletsKey = "WeighPiglets";
            // A missing key gives true here, while the sow flag below falls back to false.
            weaningViewModel.hasUnsyncedData.setValue(sharedPreferences.getBoolean(weighPigletsKey, true));
            String weighInGroupsKey = "WeighInGroups";
            // Without the stored key, showSyncHint keeps whatever value it already holds.
            if (sharedPreferences.contains(weighInGroupsKey)) {
                weaningViewModel.showSyncHint.setValue(sharedPreferences.getBoolean(weighInGroupsKey, false));
            }
            String movePigletsKey = "MovePiglets";
            weaningViewModel.hasSelectedPen.setValue(sharedPreferences.getBoolean(movePigletsKey, true));
            String moveSowsKey = "MoveSows";
            weaningViewModel.isPenSelected.setValue(sharedPreferences.getBoolean(moveSowsKey, false));
            String movePigletsToKey = "MovePigletsTo";
            QueryBuilder pens = DatabaseTables.PENS;
            SqlFilter pigletPenTypeFilter = new SqlFilter("type");
            // The filter receives a copy, not the public static array itself.
            pigletPenTypeFilter.inArray(Arrays.copyOf(FINISHER_NURSERY_PEN_TYPES, FINISHER_NURSERY_PEN_TYPES.length));
            FieldRules pigletPenQuery = ModelFinder.ensureTable(pens.having(new SqlFilter[] { pigletPenTypeFilter }), "pens");
            // A null result leaves no piglet pen selected, and its full flag is set to false
            // below.
            Pen pen = WeaningViewModel.loadSelectedPen(sharedPreferences, movePigletsToKey, new PenQuery(pigletPenQuery, 0));
            weaningViewModel.selectedPenLive.setValue(pen);
            // Used only for the sow pen test further down.
            boolean booleanValue = false;
            // True when the pen has a capacity and is already filled up to it
            if (pen != null) {
                // For example, capacity 10 with 10 or 12 pigs gives true because 10 > 10 is false.
                // Capacity 10 with 9 pigs gives false, and a null capacity also gives false.
                weaningViewModel.selectedPenCount.setValue(Boolean.valueOf(!(pen.getCapacity() == null || pen.getCapacity().intValue() > pen.getPigs().count(null))));
            } else {
                weaningViewModel.selectedPenCount.setValue(false);
            }
            SqlFilter sowPenTypeFilter = new SqlFilter("type");
            sowPenTypeFilter.inArray(Arrays.copyOf(GESTATION_BREEDING_PEN_TYPES, GESTATION_BREEDING_PEN_TYPES.length));
            FieldRules sowPenQuery = ModelFinder.ensureTable(pens.having(new SqlFilter[] { sowPenTypeFilter }), "pens");
            Pen pen2 = WeaningViewModel.loadSelectedPen(sharedPreferences, "MoveSowsTo", new PenQuery(sowPenQuery, 0));
            weaningViewModel.penToNotify.setValue(pen2);
            if (pen2 != null) {
                // Same full-pen test as for the piglet pen, this time against the saved sow
                // destination.
                if (!(pen2.getCapacity() == null || pen2.getCapacity().intValue() > pen2.getPigs().count(null))) {
                    booleanValue = true;
                }
                weaningViewModel.penToNotifyCount.setValue(Boolean.valueOf(booleanValue));
            } else {
                weaningViewModel.penToNotifyCount.setValue(false);
            }
        } else {
            // A missing key reads as 0.
            long startedAt = savedInstanceState.getLong("startedAt");
            // Only a start time later than the cutoff from JsonHelpers.pastDate is restored; an
            // older one leaves today unchanged.
            if (startedAt > JsonHelpers.pastDate(2, 5).getTime()) {
                getWeaningViewModel().today.setValue(new Date(startedAt));
            }
        }

        ViewDataBinding binding = this.obtainWithRetry(R.layout.activity_weaning);
        // the old weaning screen (WeaningActivityOld) shares this layout: its controls have no part here, where the steps
        // come from the navigation host
        for (int id : new int[] {R.id.fragment_container, R.id.helpTextView, R.id.move_nursery, R.id.pen, R.id.pig_weight, R.id.weaning_complete, R.id.weight_container}) {
            findViewById(id).setVisibility(android.view.View.GONE);
        }
        // The binding is expected to be a WeightBindingBase, because the layout's variables are
        // set through it.
        WeightBindingBase weightBindingBase = (WeightBindingBase) binding;
        // The activity's own PenActionCallbacks methods (onCancel, onConfirm, onDismiss) receive
        // the layout's actions.
        weightBindingBase.setActionCallbacks(this);
        weightBindingBase.setWeightSummary((LabelViewModel) selectionViewModel.getValue());
        weightBindingBase.setWeightInput(getWeaningViewModel());
        PigSelectionViewModel selectionViewModel = new PigSelectionViewModel();
        LiveData liveData = getWeaningViewModel().selection;
        MultiActionLambda observer = new MultiActionLambda(5, selectionViewModel);
        // Observation is tied to the activity's lifecycle, so the observer stops receiving updates
        // once the activity is destroyed.
        liveData.observe(this, new ObserverWrapper(14, observer));
        // Seeds the current selection at once, because LiveData delivers its value to an observer
        // only after the activity has started.
        selectionViewModel.setSelection((PigSelection) getWeaningViewModel().selection.getValue());
        PigDetailViewModel detailViewModel = new PigDetailViewModel();
        // The same local variables are reused to connect the piglet to be weaned with the detail
        // view model.
        liveData = getWeaningViewModel().pigletToWean;
        observer = new MultiActionLambda(6, detailViewModel);
        liveData.observe(this, new ObserverWrapper(14, observer));
        weightBindingBase.setPartialWeight(detailViewModel);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the existing host, so adding another here
        // would stack a second one.
        if (supportFragmentManager.findFragmentById(R.id.fragment) == null) {

            PigSelection pigSelection = null;
            if (getIntent().hasExtra("nl.leeo.extra.PIG_SELECTION")) {
                Intent intent = getIntent();
                Object extra;
                // The type-checked extra lookup is only available from API 34 on
                if (Build.VERSION.SDK_INT >= 34) {
                    extra = intent.getParcelableExtra("nl.leeo.extra.PIG_SELECTION", PigSelection.class);
                } else {
                    extra = intent.getParcelableExtra("nl.leeo.extra.PIG_SELECTION");
                    // Below API 34 the extra is read untyped, and anything other than a
                    // PigSelection is treated as absent.
                    if (!PigSelection.class.isInstance(extra)) {
                        extra = null;
                    }
                }
                pigSelection = (PigSelection) extra;
            }
            NavHostFragment navHostFragment;
            // With no usable selection the flow starts from one graph; otherwise the selection is
            // stored first and the other graph is used.
            if (pigSelection == null || pigSelection.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putInt("android-support-nav:fragment:graphId", 2131689507);
                navHostFragment = new NavHostFragment();
                navHostFragment.setArguments(bundle);
            } else {
                getWeaningViewModel().selection.setValue(pigSelection);
                // The view model's state is set before resetState runs on it.
                getWeaningViewModel().hasPendingWork = true;
                getWeaningViewModel().resetState(this);
                Bundle bundle = new Bundle();
                bundle.putInt("android-support-nav:fragment:graphId", 2131689506);
                navHostFragment = new NavHostFragment();
                navHostFragment.setArguments(bundle);
            }
            FragmentManager supportFragmentManager2 = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager2.beginTransaction();
            transaction.add(R.id.fragment, navHostFragment, null);
            // Making the host the primary navigation fragment lets it take part in back handling,
            // so back pops its own stack before leaving the activity.
            transaction.setPrimaryNavigationFragment(navHostFragment);
            transaction.commit();
        }
    }

    @Override
    public final boolean onNavigateUp() {
        // The count is shown before the default up navigation runs.
        getWeaningViewModel().showSelectedPigCount(this);
        return super.onNavigateUp();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so that onCreate can restore the flow's start date after recreation; if the date
        // is null, nothing is saved.
        Date value = (Date) getWeaningViewModel().today.getValue();
        if (value != null) {
            outState.putLong("startedAt", value.getTime());
        }
    }

    @Override
    public final void navigateBack() {
        getWeaningViewModel().showSelectedPigCount(this);
        super.navigateBack();
    }

    @Override
    public final void onCancel() {
        WeaningViewModel viewModel = getWeaningViewModel();
        // Each of the three summary callbacks sets the same flag and differs only in the
        // syncStatus string: "manual" here, "none" on confirm, "digital" on dismiss.
        viewModel.weaningInProgress = true;
        viewModel.syncStatus.setValue("manual");
        AppHelper.navigateFromSummary(this, viewModel, Navigation.findNavController(this, R.id.fragment));
    }

    @Override
    public final void onConfirm() {
        WeaningViewModel viewModel = getWeaningViewModel();
        viewModel.weaningInProgress = true;
        viewModel.syncStatus.setValue("none");
        AppHelper.navigateFromSummary(this, viewModel, Navigation.findNavController(this, R.id.fragment));
    }

    @Override
    public final void onDismiss() {
        WeaningViewModel viewModel = getWeaningViewModel();
        // The scale reader currently active for this context is looked up before it is compared
        // with the stored value.
        ScaleReader activeReader = ScaleManager.getActiveReader(this);
        // Unless Intrinsics.a matches the stored value against the active scale reader, that reader is
        // stored and remainingCount is cleared.
        if (!Intrinsics.areEqual(viewModel.pendingPen, activeReader)) {
            viewModel.pendingPen = activeReader;
            viewModel.weaningInProgress = true;
            viewModel.remainingCount.setValue(null);
        }
        // Returns the same lazily created instance as viewModel above.
        WeaningViewModel viewModel2 = getWeaningViewModel();
        viewModel2.weaningInProgress = true;
        viewModel2.syncStatus.setValue("digital");
        AppHelper.navigateFromSummary(this, viewModel2, Navigation.findNavController(this, R.id.fragment));
    }
}
