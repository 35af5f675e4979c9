/*
 * Sampling screen that always reports a tablet layout. onCreate obtains PigSampleViewModel and
 * PigSelectionViewModel through ViewModelLazy, with PigSamplingSupplier instances as producers. It
 * seeds the sample model's sync id from the session's current entity and, on a fresh start, copies
 * the pig selection from the intent extras. A single-pig selection is placed in the sample model
 * and the shared PigDetailViewModel, and PigletDetailFragment is shown. Any other selection goes
 * to a SampleViewModel, and ActionSummaryFragment is shown. A fragment is added only when the
 * container is empty, so recreating the activity does not stack a second one.
 */
package eu.renrinex.android.activity;

import app.model.Pig;
import app.model.SyncedEntity;

import app.ui2.ActionSummaryFragment;
import app.ui2.PigletDetailFragment;

import app.db.Model;

import app.farm.util.JsonHelpers;

import androidx.lifecycle.ViewModelProvider;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.os.Build;
import android.os.Bundle;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

import app.ui4.BaseActivity;
import app.ui4.Session;

import app.screen.PigSamplingSupplier;

import app.pigs.PigDetailViewModel;
import app.pigs.PigSampleViewModel;
import app.pigs.PigSelectionViewModel;

import app.model.state.SampleViewModel;

public final class PigSamplingActivity extends BaseActivity {
    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setTitle(getString(2131887779));
        setWindowBackground();
        enableHomeButton();

        super.onCreate(savedInstanceState);

        setContentDataBinding(R.layout.activity_pig_sampling).setLifecycleOwner(this);
        // ViewModelLazy takes the class, then store, factory and extras producers. This supplier
        // with index 3 is passed as the factory producer, and 4 and 5 are the store and extras
        // producers.
        PigSamplingSupplier sampleFactoryProducer = new PigSamplingSupplier(this, 3);
        final PigSampleViewModel pigSampleViewModel = (PigSampleViewModel) new androidx.lifecycle.ViewModelLazy(
            Reflection.getOrCreateKotlinClass(PigSampleViewModel.class),
            new PigSamplingSupplier(this, 4),
            sampleFactoryProducer,
            new PigSamplingSupplier(this, 5))
            .getValue();
        SyncedEntity currentEntity = Session.INSTANCE.getCurrentEntity(this);
        // The sync id is null when the session has no current entity.
        pigSampleViewModel.syncId.setValue(currentEntity != null ? currentEntity.getSyncId() : null);
        // Same layout as above: index 6 is the factory producer, and 7 and 8 supply store and
        // extras.
        PigSamplingSupplier selectionFactoryProducer = new PigSamplingSupplier(this, 6);
        final PigSelectionViewModel pigSelectionViewModel = (PigSelectionViewModel) new androidx.lifecycle.ViewModelLazy(
            Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class),
            new PigSamplingSupplier(this, 7),
            selectionFactoryProducer,
            new PigSamplingSupplier(this, 8))
            .getValue();

        // The intent selection is read only on first creation, so after recreation the value kept
        // by the selection view model is not overwritten.
        if (savedInstanceState == null) {
            Bundle inputExtras = getIntent().getExtras();
            if (inputExtras != null && inputExtras.containsKey("nl.leeo.extra.PIG_SELECTION")) {
                // Android 13 and later use the typed getParcelable overload; older versions use
                // the untyped one and cast.
                pigSelectionViewModel.setSelection((PigSelection) (
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? inputExtras.getParcelable("nl.leeo.extra.PIG_SELECTION", PigSelection.class)
                    : inputExtras.getParcelable("nl.leeo.extra.PIG_SELECTION")
                ));
            }
        }
        PigSelection pigSelection = pigSelectionViewModel.selected.getValue();
        // A null selection, or one not holding a single pig, takes the summary path below.
        if (pigSelection != null && pigSelection.isSinglePig()) {
            KClass pigDetailClass = Reflection.getOrCreateKotlinClass(PigDetailViewModel.class);
            app.db.ModelFinder model = pigSelectionViewModel.getSelection().getModel();
            final Pig pig = (Pig) model.findFirst(model);
            // Share the selected pig with the pig detail view model of this activity
            ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras());
            String canonicalName = pigDetailClass.getQualifiedName();
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            ((PigDetailViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), pigDetailClass)).setEntity(pig);
            pigSampleViewModel.pig.setValue(pig);
            pigSampleViewModel.confirmed.setValue(true);
            // On recreation the fragment manager restores the earlier fragment, and this check
            // keeps a duplicate from being added.
            if (getSupportFragmentManager().findFragmentById(R.id.sync_activity_container) == null) {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.sync_activity_container, new PigletDetailFragment(), null);
                fragmentTransaction.commit();
            }
        }
        else {
            // Index 0 is the factory producer, and 1 and 2 supply store and extras.
            PigSamplingSupplier summaryFactoryProducer = new PigSamplingSupplier(this, 0);
            kotlin.Lazy sampleViewModelLazy = new androidx.lifecycle.ViewModelLazy(
                Reflection.getOrCreateKotlinClass(SampleViewModel.class),
                new PigSamplingSupplier(this, 1),
                summaryFactoryProducer,
                new PigSamplingSupplier(this, 2));
            final PigSelection actualSelection = pigSelectionViewModel.selected.getValue();
            final SampleViewModel sampleViewModel = (SampleViewModel) sampleViewModelLazy.getValue();
            // An empty or missing selection is stored as null rather than as an empty selection.
            sampleViewModel.selection.setValue(actualSelection == null || !actualSelection.isNotEmpty() ? null : actualSelection);
            if (savedInstanceState == null) {
                // Set to the current time only on first creation, so a recreated activity keeps
                // the earlier date.
                sampleViewModel.lastSyncDate.setValue(JsonHelpers.clock.now());
            }
            // Runs after selection and date are set, so the reload sees both values.
            sampleViewModel.reload();
            if (getSupportFragmentManager().findFragmentById(R.id.sync_activity_container) == null) {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.sync_activity_container, new ActionSummaryFragment(), null);
                fragmentTransaction.commit();
            }
        }
    }
}
