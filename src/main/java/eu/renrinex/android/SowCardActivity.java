package eu.renrinex.android;

import app.item.SowCardCycleLoader;

import app.model.Pig;

import app.db.Model;
import app.db.DatabaseManager;

import app.pig2.DatabaseTables;

import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.viewmodel.CreationExtras;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import base.DetailBaseActivity;
import app.ui4.PenReminderKind;

import app.pigs.CounterViewModel;
import kotlin.reflect.KClass;

/**
 * Shows the sow card of one pig. onCreate gets a CounterViewModel from the activity's store, loads
 * the pig from the required id, and publishes the pig and its cycle to the model. It then submits
 * a SowCardCycleLoader with the model, the pig and a newly opened database session, and inflates
 * the content layout last. The cycle comes from the pig's current cycle, or from the highest
 * stored sow card cycle when the pig has none.
 */
public class SowCardActivity extends DetailBaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        enableHomeButton();
        setWindowBackground();

        super.onCreate(savedInstanceState);

        setTitle(2131888389);

        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        androidx.lifecycle.ViewModelProvider provider = new androidx.lifecycle.ViewModelProvider(store, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(CounterViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is built from the class's qualified name, so repeated lookups in this activity
        // get the same model instance.
        CounterViewModel viewModel = (CounterViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
        Model entity = DatabaseTables.PIGS.findById(getRequiredLongExtra("nl.leeo.extra.PIG_ID"));
        // instanceof is also false for null, so a missing pig throws here as well as a row of
        // another type.
        if (!(entity instanceof Pig)) {
            throw new IllegalArgumentException("Entity cannot be cast to pig");
        }
        Pig pig = (Pig) entity;
        viewModel.pig.setValue(pig);

        Integer currentCycle = pig.getCurrentCycle();
        // Falls back to the highest cycle stored for this pig; with cycles 1, 2 and 3 stored, both
        // values below become 3.
        if (currentCycle == null) {
            currentCycle = DatabaseTables.SOW_CARD_CYCLES.forSowCardCyclesByPig(pig.getId()).scalarInt("MAX(cycle)");
        }
        viewModel.cycle.setValue(currentCycle);
        // Current and selected cycle start out equal.
        viewModel.selectedCycle.setValue(currentCycle);

        // Loading is submitted only after the model holds the pig and cycle values, using a
        // session opened just for this loader.
        PenReminderKind.submitRunnable(new SowCardCycleLoader(viewModel, pig, DatabaseManager.openSession()));

        // The layout is inflated last, once the model already has its values.
        inflateContentLayout();
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final int getLayoutResId() {
        return 2131689500;
    }
}
