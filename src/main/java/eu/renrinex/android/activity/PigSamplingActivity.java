package eu.renrinex.android.activity;

import app.model.Pig;
import app.model.SyncedEntity;

import app.ui2.ActionSummaryFragment;
import app.ui2.PigletDetailFragment;

import app.db.Model;

import app.farm.util.JsonHelpers;

import R1.i_2;

import S5.e;
import S5.q_2;

import V0.T_2;
import V0.a_2;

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

/**
 * With a single pig selected this screen shows that pig's detail. For any other selection,
 * including none, it shows a summary.
 */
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

        setContentDataBinding(2131492920).U(this);
        PigSamplingSupplier sampleFactoryProducer = new PigSamplingSupplier(this, 3);
        final PigSampleViewModel pigSampleViewModel = (PigSampleViewModel) new C.h(
            q_2.a(PigSampleViewModel.class),
            new PigSamplingSupplier(this, 4),
            sampleFactoryProducer,
            new PigSamplingSupplier(this, 5))
            .getValue();
        SyncedEntity currentEntity = Session.INSTANCE.getCurrentEntity(this);
        // The sample is tied to the session's current entity, or to a null sync id when there is
        // none.
        pigSampleViewModel.syncId.k(currentEntity != null ? currentEntity.getSyncId() : null);
        PigSamplingSupplier selectionFactoryProducer = new PigSamplingSupplier(this, 6);
        final PigSelectionViewModel pigSelectionViewModel = (PigSelectionViewModel) new C.h(
            q_2.a(PigSelectionViewModel.class),
            new PigSamplingSupplier(this, 7),
            selectionFactoryProducer,
            new PigSamplingSupplier(this, 8))
            .getValue();

        // The intent's selection is read only on a fresh start. On recreation the selection view
        // model keeps what it already holds.
        if (savedInstanceState == null) {
            Bundle inputExtras = getIntent().getExtras();
            if (inputExtras != null && inputExtras.containsKey("nl.leeo.extra.PIG_SELECTION")) {
                // The typed getParcelable exists only from API 33 (TIRAMISU), so older versions
                // use the untyped call.
                pigSelectionViewModel.setSelection((PigSelection) (
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? inputExtras.getParcelable("nl.leeo.extra.PIG_SELECTION", PigSelection.class)
                    : inputExtras.getParcelable("nl.leeo.extra.PIG_SELECTION")
                ));
            }
        }
        PigSelection pigSelection = (PigSelection) pigSelectionViewModel.selected.d();
        if (pigSelection != null && pigSelection.isSinglePig()) {
            e pigDetailClass = q_2.a(PigDetailViewModel.class);
            Model model = pigSelectionViewModel.getSelection().getModel();
            // findFirst is called with the selection's own model as its argument.
            final Pig pig = (Pig) model.findFirst(model);
            // Share the selected pig with the pig detail view model of this activity
            i_2 provider = new i_2(U(), G(), H());
            String canonicalName = pigDetailClass.b();
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            ((PigDetailViewModel) provider.n(pigDetailClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName))).setEntity(pig);
            pigSampleViewModel.pig.k(pig);
            // The pig came from the selection, so it counts as confirmed immediately.
            pigSampleViewModel.confirmed.k(true);
            // The fragment manager restores its fragments after recreation, so a fragment is added
            // only while the container is empty. Otherwise a second copy would be stacked.
            if (h0().E(R.id.sync_activity_container) == null) {
                T_2 supportFragmentManager = h0();
                a_2 fragmentTransaction = new a_2(supportFragmentManager);
                fragmentTransaction.g(R.id.sync_activity_container, new PigletDetailFragment(), null, 1);
                fragmentTransaction.e(false);
            }
        }
        else {
            PigSamplingSupplier summaryFactoryProducer = new PigSamplingSupplier(this, 0);
            C.h sampleViewModelLazy = new C.h(
                q_2.a(SampleViewModel.class),
                new PigSamplingSupplier(this, 1),
                summaryFactoryProducer,
                new PigSamplingSupplier(this, 2));
            final PigSelection actualSelection = (PigSelection) pigSelectionViewModel.selected.d();
            final SampleViewModel sampleViewModel = (SampleViewModel) sampleViewModelLazy.getValue();
            // An empty selection is stored as null, the same as no selection.
            sampleViewModel.selection.k(actualSelection == null || !actualSelection.isNotEmpty() ? null : actualSelection);
            if (savedInstanceState == null) {
                // The sync date is stamped only on first creation, so recreation does not move it
                // forward.
                sampleViewModel.lastSyncDate.k(JsonHelpers.CLOCK.now());
            }
            sampleViewModel.reload();
            if (h0().E(R.id.sync_activity_container) == null) {
                T_2 supportFragmentManager = h0();
                a_2 fragmentTransaction = new a_2(supportFragmentManager);
                fragmentTransaction.g(R.id.sync_activity_container, new ActionSummaryFragment(), null, 1);
                fragmentTransaction.e(false);
            }
        }
    }
}
