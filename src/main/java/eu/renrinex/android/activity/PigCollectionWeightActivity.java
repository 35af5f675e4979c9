/*
 * Shows weight statistics for pigs described by a PigSelection extra, drawn through a chart layout
 * bound to the activity-scoped StatsViewModel. onCreate binds the view model once, and onResume
 * reloads it from the selection each time the screen resumes. For pen-only selections that meet a
 * pen-type count check, the pig query is joined with pens and narrowed before loading. The weight
 * type extra and an imperial flag from the session's unit system are passed along to the load.
 */
package eu.renrinex.android.activity;

import app.ui.binding.ChartBinding;

import app.db.SqlFilter;
import app.db.FieldRules;
import app.db.QueryBuilder;

import app.farm.util.JsonHelpers;

import app.tasks.MissingExtraException;

import app.pig2.PigQuery2;

import kotlin.reflect.KClass;

import androidx.lifecycle.viewmodel.CreationExtras;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.e0_2;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

import app.ui4.PenReminderKind;
import app.ui4.BaseActivity;

import app.pigs.StatsViewModel;


public class PigCollectionWeightActivity extends BaseActivity {
    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        enableHomeButton();
        setWindowBackground();
        super.onCreate(bundle);
        ChartBinding binding = (ChartBinding) setContentBinding(R.layout.pig_collection_weight);
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass modelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StatsViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        StatsViewModel stats = (StatsViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
        // The lifecycle owner lets the binding observe the view model's LiveData.
        binding.setLifecycleOwner(this);
        binding.setState(stats);
    }

    @Override
    public final void onResume() {
        PigSelection selection;
        super.onResume();
        if (getIntent().hasExtra("nl.leeo.extra.PIG_SELECTION")) {
            selection = getIntent().getParcelableExtra("nl.leeo.extra.PIG_SELECTION");
        } else {
            // A missing selection is reported without throwing, and the stats are then left
            // unloaded.
            JsonHelpers.reportException(new MissingExtraException("nl.leeo.extra.PIG_SELECTION").fillInStackTrace(), true);
            selection = null;
        }
        if (selection != null) {
            ViewModelStore store = getViewModelStore();
            ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
            CreationExtras extras = getDefaultViewModelCreationExtras();
            ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
            KClass modelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StatsViewModel.class);
            String qualifiedName = modelClass.getQualifiedName();
            if (qualifiedName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            // Same default key as in onCreate, so this loads into the instance the layout is bound
            // to.
            StatsViewModel stats = (StatsViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
            QueryBuilder model = selection.getModel();
            // This applies only when the selection has no group ids, at least one pen id, and the
            // pen count is unchanged by the extra pens.type "farrowing" condition.
            if (selection.getGroupIds().isEmpty() && !selection.getPenIds().isEmpty() && selection.getPenModel(true).count(null) == selection.getPenModel(true).having(new SqlFilter[]{e0_2.i("pens", "type", "farrowing")}).count(null)) {
                FieldRules joined = model.innerJoinEq("pens", "_id", "pigs", "penId");
                SqlFilter penFilter = e0_2.z("pigs", "penId");
                SqlFilter notEq = new SqlFilter("pens", "type");
                // negated turns the following equality into a not-equal test on pens.type.
                notEq.negated = true;
                notEq.equalToValue("farrowing");
                SqlFilter eq = new SqlFilter("pigs", "breedingPig");
                Boolean valueOf = Boolean.FALSE;
                eq.equalToValue(valueOf);
                SqlFilter[] filters = {penFilter, notEq, eq};
                // The joined builder replaces the original query, and the three filters are
                // applied to it.
                model = (QueryBuilder) joined;
                model.having(filters);
            }
            // The imperial flag is true only when the session unit system equals "imperial"; any
            // other value loads metric figures.
            stats.load(new PigQuery2(model), getStringIntentExtra("nl.leeo.extra.WEIGHT_TYPE"), JsonHelpers.areEqual(PenReminderKind.session.getUnitSystem(this), "imperial"));
        }
    }
}
