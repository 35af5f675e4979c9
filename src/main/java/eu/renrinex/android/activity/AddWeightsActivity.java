/*
 * Screen for entering pig weights, hosted in a navigation graph under R.id.navhost and backed by a
 * WeightViewModel and a PigSelectionViewModel. onCreate enters edit mode for one pig when a PIG_ID
 * extra is present, or prepares the screen for a pen from a PEN_ID extra. On a fresh non-edit
 * start it preselects pigs whose weight actions are still unconfirmed. The cancel, confirm and
 * dismiss callbacks each record an entry type and navigate on, and onStop shows a toast while a
 * pig is still selected outside edit mode.
 */
package eu.renrinex.android.activity;

import app.api.action.ApiActions;
import app.ui.binding.CardItemBinding2;
import androidx.navigation.Navigation;
import app.ui2.ActionCallback;
import app.ui2.PenActionCallbacks;
import app.core.FeedingTask;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.helpers.AppHelper;
import app.model.Pen;
import app.model.Pig;
import app.ui.DestinationChangeHandler;
import app.ui.ObserverDispatcher;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import scale.reader.ScaleManager;
import app.ui4.ActivityClickHandler;
import app.ui4.BaseActivity;
import app.ui4.PenReminderKind;
import app.pigs.PigSelectionViewModel;
import app.pigs.WeightViewModel;

import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.e0_2;

import eu.renrinex.android.PigSelection;

import java.util.ArrayList;
import eu.renrinex.android.R;

public class AddWeightsActivity extends BaseActivity implements PenActionCallbacks {
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
    }

    @Override
    public final void onCancel() {
        // Each of the three callbacks sets isDefaultType and an entry type string and only then
        // calls AppHelper.navigateFromLocation, which is given the view model, so these fields
        // must be set first. This one records none.
        WeightViewModel viewModel = (WeightViewModel) getViewModel(WeightViewModel.class);
        viewModel.isDefaultType = true;
        viewModel.setEntryType("none");

        AppHelper.navigateFromLocation(this, viewModel,
                Navigation.findNavController(this, R.id.navhost));
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final void onConfirm() {
        WeightViewModel viewModel = (WeightViewModel) getViewModel(WeightViewModel.class);
        viewModel.isDefaultType = true;
        // Records manual entry without touching the feeder.
        viewModel.setEntryType("manual");

        AppHelper.navigateFromLocation(this, viewModel,
                Navigation.findNavController(this, R.id.navhost));
    }

    @Override
    public final void onDismiss() {
        WeightViewModel viewModel = (WeightViewModel) getViewModel(WeightViewModel.class);
        // The active scale reader is attached to the view model before the type is set to digital
        // and navigation runs.
        viewModel.setFeeder(ScaleManager.getActiveReader(this), true);
        viewModel.isDefaultType = true;
        viewModel.setEntryType("digital");

        AppHelper.navigateFromLocation(this, viewModel,
                Navigation.findNavController(this, R.id.navhost));
    }

    @Override
    public final void onBackPressed() {
        // When the nav host has a current destination, pending createWeight actions are synced
        // before leaving. onNavigateUp and navigateBack do the same.
        if (Navigation.findNavController(this, R.id.navhost).getCurrentDestination() != null) {
            WeightViewModel viewModel = (WeightViewModel) getViewModel(WeightViewModel.class);
            if (ApiActions.hasPendingAction("leeo/v2/createWeight")) {
                startSyncIfOnline(false);
            }
        }

        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(getString(2131886133));
        setWindowBackground();
        enableHomeButton();

        PigSelectionViewModel pigSelectionViewModel = (PigSelectionViewModel) getViewModel(PigSelectionViewModel.class);
        WeightViewModel weightViewModel = (WeightViewModel) getViewModel(WeightViewModel.class);
        // Edit mode is decided by the PIG_ID extra alone; PEN_ID is only read when it is absent.
        boolean isEditing = getIntent().hasExtra("nl.leeo.extra.PIG_ID");

        if (isEditing) {
            weightViewModel.setPig((Pig) DatabaseTables.PIGS.find(getLongIntentExtra("nl.leeo.extra.PIG_ID")));
            weightViewModel.isEditing = true;
        } else if (getIntent().hasExtra("nl.leeo.extra.PEN_ID")) {
            Pen pen = (Pen) DatabaseTables.PENS.find(getLongIntentExtra("nl.leeo.extra.PEN_ID"));
            weightViewModel.weightEntry.setValue(pen);
            PenReminderKind.execute(new FeedingTask(weightViewModel, 4, pen));
        }

        if (!isEditing) {
            addResumeCallback(new ActionCallback(3, this));

            // Only on a fresh start: after recreation the view models still hold the earlier
            // selection, which this would otherwise add to again.
            if (bundle == null) {
                // Preselect the pigs whose weights are still waiting for confirmation
                PigSelection selection = pigSelectionViewModel.getSelection();
                FieldRules rules = EntityQuery.filterByAssociation(DatabaseTables.WEIGHTS);
                // Matches weights tied to createWeight API actions whose status is unconfirmed.
                // The filters are appended in place to the builder's where clause and argument
                // list.
                SqlFilter[] filters = {e0_2.i("apiActions", "type", "leeo/v2/createWeight"),
                        e0_2.i("apiActions", "status", "unconfirmed")};
                QueryBuilder query = (QueryBuilder) rules;
                ArrayList whereArgs = (ArrayList) query.whereArgs;
                QueryBuilder.appendFilters((StringBuilder) query.whereClause, whereArgs, filters, true);
                Long[] pigIds = query.pluckLongs("weights.pigId");

                // Null pig ids are skipped; any other id is passed to addPigId as it comes.
                for (Long pigId : pigIds) {
                    if (pigId != null) {
                        selection.addPigId(pigId);
                    }
                }

                // The last id in the result becomes savedPig; for example, ids [7, 12] load pig
                // 12.
                if (pigIds.length > 0) {
                    weightViewModel.savedPig.setValue((Pig) DatabaseTables.PIGS.find(pigIds[pigIds.length - 1]));
                }
            }
        }

        weightViewModel.saveResult.observe(this, new ObserverDispatcher(this, 12, weightViewModel));

        CardItemBinding2 binding = (CardItemBinding2) setContentBinding(2131493519);
        binding.setLifecycleOwner(this);
        binding.setWeightViewModel(weightViewModel);
        binding.setSelectionViewModel(pigSelectionViewModel);

        // The card gets a click handler only outside edit mode.
        if (!isEditing) {
            ActivityClickHandler clickListener = new ActivityClickHandler(9, this);
            binding.cardView.setOnClickListener(clickListener);
        }

        Navigation.findNavController(this, R.id.navhost).addOnDestinationChangedListener(
                new DestinationChangeHandler(5, this));
    }

    @Override
    public final boolean onNavigateUp() {
        WeightViewModel viewModel = (WeightViewModel) getViewModel(WeightViewModel.class);
        // Same pending createWeight check as onBackPressed, but without its nav destination test.
        if (ApiActions.hasPendingAction("leeo/v2/createWeight")) {
            startSyncIfOnline(false);
        }

        return super.onNavigateUp();
    }

    @Override
    public final void onStop() {
        WeightViewModel viewModel = (WeightViewModel) getViewModel(WeightViewModel.class);
        // Skipped in edit mode and when the stop comes from a configuration change such as
        // rotation, so the toast appears only when really leaving with a pig selected.
        if (!viewModel.isEditing && !isChangingConfigurations()) {
            Object pig = viewModel.selectedPig.getValue();
            if (pig != null) {
                Toast.makeText(this, 2131888826, Toast.LENGTH_SHORT).show();
            }
        }

        super.onStop();
    }

    @Override
    public final void navigateBack() {
        WeightViewModel viewModel = (WeightViewModel) getViewModel(WeightViewModel.class);
        if (ApiActions.hasPendingAction("leeo/v2/createWeight")) {
            startSyncIfOnline(false);
        }

        super.navigateBack();
    }
}
