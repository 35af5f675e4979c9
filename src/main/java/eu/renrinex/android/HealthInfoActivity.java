/*
 * Lists the view model's pigList for a pig, a pen or a pig group, whichever of the pig, pen and
 * pig group id extras is non-zero first. The chosen entity goes to a PigDetailViewModel2; a
 * list-change callback is registered on its pigList in onCreate and removed in onDestroy.
 * onValueChanged turns a SyncRecord into the matching pig observation and opens
 * PerformActionActivity for it. The save button's listener also gets a launcher when
 * PigTreatmentSync returns one.
 */
package eu.renrinex.android;

import app.ui.binding.WeaningScanBaseBinding;
import app.ui.binding.VaccinationDetailBinding;

import app.ui.MultiCaseListener;

import app.model.PigObservation;
import app.model.SyncedEntity;

import app.ui2.ActionClickListener6;

import app.db.Model;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.pig2.DatabaseTables;
import app.pig2.PigQuery;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.viewmodel.CreationExtras;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.ui4.BaseActivity;
import app.ui4.PenReminderKind;
import app.ui4.PigEventType;

import adapter.ValueListener;
import adapter.HealthInfoAdapter;

import app.pigs.SyncRecord;
import app.pigs.PigDetailViewModel2;

import app.item.EntityItem;

import app.pig.SafetyPlusLauncher;

import app.databinding.text.PigTreatmentSync;
import kotlin.reflect.KClass;

public class HealthInfoActivity extends BaseActivity implements ValueListener {
    public static final int DEFAULT_INT = 0;
    public HealthInfoAdapter observationAdapter;
    private PigDetailViewModel2 pigListViewModel;
    private MultiCaseListener pigListCallback;

    @Override
    public final boolean isTablet() {
        return true;
    }

    /**
     * Returns 0 when the pig id extra is missing, which onCreate treats as no pig.
     */
    public final long getPigId() {
        return getIntent().getLongExtra("nl.leeo.extra.PIG_ID", 0L);
    }

    @Override
    public final void onValueChanged(int key, Object value) {
        // The value must be a SyncRecord. Its timestamp is matched against
        // pigObservations.observationId for the current pig; with no matching row nothing happens,
        // otherwise PerformActionActivity opens on the afflictions action for that pig and
        // observation.
        SyncRecord syncRecord = (SyncRecord) value;
        PigQuery pigObservations = DatabaseTables.PIG_OBSERVATIONS;
        QueryBuilder query = pigObservations.all();
        SqlFilter pigFilter = new SqlFilter("pigObservations", "pigId");
        pigFilter.equalToValue(getPigId());
        SqlFilter observationFilter = new SqlFilter("pigObservations", "observationId");
        observationFilter.isEqualTo(syncRecord.timestamp);
        Model pigObservation = (PigObservation) pigObservations.findFirst(query.having(new SqlFilter[]{pigFilter, observationFilter}));
        if (pigObservation == null) {
            return;
        }
        Intent intent = new Intent(this, PerformActionActivity.class);
        intent.putExtra("nl.leeo.extra.PIG_SELECTION", PigSelection.ofPigs(getPigId()));
        intent.putExtra("nl.leeo.extra.PIG_OBSERVATION_ID", pigObservation.getId());
        intent.putExtra("nl.leeo.extra.ACTION", "afflictions");
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so both features and the
        // transition overlap come before super.onCreate.
        requestWindowFeature(12);
        requestWindowFeature(13);
        getWindow().setAllowEnterTransitionOverlap(true);
        super.onCreate(savedInstanceState);
        setWindowBackground();
        enableHomeButton();
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullParameter(store, "store");
        Intrinsics.checkNotNullParameter(factory, "factory");
        androidx.lifecycle.ViewModelProvider holder = new androidx.lifecycle.ViewModelProvider(store, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(PigDetailViewModel2.class);
        String canonicalName = modelClass.getQualifiedName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key mirrors ViewModelProvider's default key for this class, so this returns the same
        // instance a plain get of PigDetailViewModel2 would, and that instance survives
        // configuration changes.
        PigDetailViewModel2 viewModel = (PigDetailViewModel2) holder.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), modelClass);
        SyncedEntity entity;
        // A pig id wins over a pen id and a pen id over a pig group id; with none set the entity
        // is null and the view model still receives it.
        if (getPigId() != 0L) {
            entity = (SyncedEntity) DatabaseTables.PIGS.findById(getPigId());
        } else if (getIntent().getLongExtra("nl.leeo.extra.PEN_ID", 0L) != 0L) {
            entity = (SyncedEntity) DatabaseTables.PENS.findById(getIntent().getLongExtra("nl.leeo.extra.PEN_ID", 0L));
        } else if (getIntent().getLongExtra("nl.leeo.extra.PIG_GROUP_ID", 0L) != 0L) {
            entity = (SyncedEntity) DatabaseTables.PIG_GROUPS.findById(getIntent().getLongExtra("nl.leeo.extra.PIG_GROUP_ID", 0L));
        } else {
            entity = null;
        }
        viewModel.entity = entity;
        viewModel.setEntity(entity);
        this.pigListViewModel = viewModel;
        // Kept in a field so onDestroy removes the very instance that was added.
        this.pigListCallback = new MultiCaseListener(13, this);
        viewModel.pigList.addOnListChangedCallback(this.pigListCallback);
        this.observationAdapter = new HealthInfoAdapter(this, viewModel.pigList);
        WeaningScanBaseBinding binding = (WeaningScanBaseBinding) setContentDataBinding(2131492914);
        VaccinationDetailBinding contentBinding = (VaccinationDetailBinding) binding;
        contentBinding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        if (getPigId() != 0L) {
            HealthInfoAdapter observationAdapter = this.observationAdapter;
            observationAdapter.showCounts = false;
            observationAdapter.boundActivity = this;
        }
        binding.pigList.setAdapter(this.observationAdapter);
        // The empty view is bound to the entity and limited to these five event types, then placed
        // in emptyContainer.
        EntityItem emptyViewModel = new EntityItem(this, entity);
        emptyViewModel.binding = new PigEventType[]{PigEventType.PigObservationStarted, PigEventType.PigObservationFinished, PigEventType.PigTreatmentStarted,
                PigEventType.PigTreatmentFinished, PigEventType.DrugAdministered};
        View emptyView = LayoutInflater.from(this).inflate(2131493248, binding.emptyContainer, false);
        emptyViewModel.bind(emptyView);
        binding.emptyContainer.addView(emptyView);
        // When a launcher comes back, the save button gets different text; the click listener
        // receives the launcher either way, including null.
        SafetyPlusLauncher launcher = PigTreatmentSync.createIfEligible(this, PenReminderKind.session.getCurrentLocation(this), entity);
        if (launcher != null) {
            binding.saveButton.setText(2131886845);
        }
        binding.saveButton.setOnClickListener(new ActionClickListener6(this, launcher, entity, 5));
    }

    @Override
    protected void onDestroy() {
        // The view model can outlive this activity, and the callback was built with this activity,
        // so the callback is detached here; the null checks cover an onCreate that threw before
        // setting the fields.
        if (this.pigListViewModel != null && this.pigListCallback != null) {
            this.pigListViewModel.pigList.removeOnListChangedCallback(this.pigListCallback);
            this.pigListCallback = null;
        }
        super.onDestroy();
    }
}
