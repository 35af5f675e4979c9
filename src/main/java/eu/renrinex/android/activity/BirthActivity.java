/*
 * Runs the birth registration flow for one insemination. It loads the insemination from the
 * INSEMINATION_ID extra, fills a BirthRegistrationViewModel once, and shows a pig group summary
 * card above a navigation host. The next-step button is kept in step with the current destination.
 * Scale and weight callbacks feed weights into the view model, or into a stored birth weight
 * record for a piglet tied to an unconfirmed API action. The cancel, confirm and dismiss callbacks
 * set the entry type to none, manual or digital and continue the piglet flow. Leaving by back, up
 * or navigateBack saves the birth record and starts a sync when saving returns true.
 */
package eu.renrinex.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.e0_2;
import androidx.navigation.NavDestination;

import app.ui4.ActivityClickHandler;
import app.ui4.BaseActivity;
import app.ui.DestinationChangeHandler;
import app.ui4.PenReminderKind;

import app.databinding.text.AppSettings;
import androidx.navigation.Navigation;

import app.ui.EditWeanedPigletDialogFragment2;
import app.ui.ObserverDispatcher;
import component.StateListener;

import app.pig2.DatabaseTables;
import app.pig2.RecordQuery;

import app.ui.binding.CardBaseBinding2;

import app.db.SqlFilter;

import app.cache.holder.DialogUtils;

import eu.renrinex.android.R;

import app.helpers.AppHelper;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.Date;
import java.util.Objects;

import app.model.ApiAction;
import app.model.Insemination;
import app.model.WeightRecord;

import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

import scale.ActionListener;
import scale.WeightListener;
import weighing.WeightSelection;

import app.model.state.PigsSummaryVM;
import app.model.state.PigGroupSummaryTask;

import app.sync.action.PigBirthAction;

import app.ui2.ActionCallback;
import app.ui2.PenActionCallbacks;

import app.farm.util.JsonHelpers;

import app.pigs.BirthRegistrationViewModel;

import app.weight.filter.WeighFragment;

public class BirthActivity extends BaseActivity implements PenActionCallbacks, WeightListener, ActionListener, StateListener, ui.FragmentHost {
    /**
     * Assigned in onCreate once the insemination has been found.
     */
    public BirthRegistrationViewModel viewModel;

    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final void onDialogResult(final WeighFragment weighFragment, final String step) {
    }

    @Override
    public final void onFragmentCancelled(final WeighFragment weighFragment) {
    }

    @Override
    public final void onFragmentDismissed(final WeighFragment weighFragment) {
    }

    @Override
    public final void onFragmentResult(final WeightSelection weightSelection, final int n, final Bundle bundle) {
        final Fragment fragment = weightSelection.getFragment();
        // Only a positive weight from the weaned piglet edit dialog is handled. Other fragments,
        // and zero or negative weights, are ignored.
        if (fragment instanceof EditWeanedPigletDialogFragment2 && n > 0) {
            weightSelection.dismiss();
            ((EditWeanedPigletDialogFragment2) fragment).dismiss();
            final Bundle arguments = fragment.getArguments();
            // With a PIG_ID argument, the weight belongs to an existing piglet and is written to
            // the database. Without one, it goes to the view model for the piglet being entered.
            if (arguments != null && arguments.containsKey("nl.leeo.extra.PIG_ID")) {
                final long long1 = fragment.getArguments().getLong("nl.leeo.extra.PIG_ID");
                final long apiActionId = fragment.getArguments().getLong("nl.leeo.extra.API_ACTION_ID");
                final ApiAction apiAction = (ApiAction) DatabaseTables.API_ACTIONS.findById(apiActionId);
                // The weight is stored only while the linked API action is still unconfirmed. A
                // missing action or any other status shows a validation error and saves nothing.
                if (apiAction != null && JsonHelpers.equalsNullSafe(apiAction.getStatus(), "unconfirmed")) {
                    // store the birth weight with the pending birth action
                    final RecordQuery weights = DatabaseTables.WEIGHTS;
                    final SqlFilter typeFilter = e0_2.h("type", "birth");
                    final SqlFilter pigFilter = new SqlFilter("pigId");
                    pigFilter.equalToValue(long1);
                    // The existing birth weight for this pig is looked up first, so a repeat entry
                    // overwrites it instead of adding a second record.
                    WeightRecord weightRecord = (WeightRecord) weights.findFirst(weights.where(new SqlFilter[] { typeFilter, pigFilter }));
                    if (weightRecord == null) {
                        weightRecord = new WeightRecord();
                        weightRecord.setValue(long1, "pigId");
                        weightRecord.setValue("birth", "type");
                    }
                    weightRecord.setWeight(n);
                    // The weighing date is reset to the start of today, even for a record first
                    // made on an earlier day.
                    weightRecord.setValue(JsonHelpers.startOfToday(), "weighedOn");
                    weightRecord.saveOrThrow();
                    // The record is attached to the pending action only after saveOrThrow, so a
                    // failed save throws before the action changes.
                    PigBirthAction.addWeighingData(apiAction, weightRecord);
                    return;
                }
                DialogUtils.showError(this, R.string.leeo_api_request_validation_error);
                return;
            }
            final BirthRegistrationViewModel viewModel = this.viewModel;
            final Integer weight = n;
            viewModel.weight.setValue(weight);
        }
    }

    @Override
    public final void onCancel() {
        final BirthRegistrationViewModel viewModel = this.viewModel;
        viewModel.saving = true;
        // The entry type names how piglet weights are taken: cancel sets none, confirm manual and
        // dismiss digital, and each then continues the same flow.
        viewModel.entryType.setValue("none");
        AppHelper.navigatePigletFlow(this, this.viewModel, Navigation.findNavController(this, R.id.navhost));
    }

    @Override
    public final void onConfirm() {
        final BirthRegistrationViewModel viewModel = this.viewModel;
        viewModel.saving = true;
        viewModel.entryType.setValue("manual");
        AppHelper.navigatePigletFlow(this, this.viewModel, Navigation.findNavController(this, R.id.navhost));
    }

    @Override
    public final void onDismiss() {
        final BirthRegistrationViewModel viewModel = this.viewModel;
        final ScaleReader scaleReader = ScaleManager.getActiveReader(this);
        // When the active scale reader differs from the stored one, it is swapped in and
        // remainingCount is reset to null. The same reader leaves the count as it is.
        if (!Objects.equals(viewModel.validation, scaleReader)) {
            viewModel.validation = scaleReader;
            viewModel.saving = true;
            viewModel.remainingCount.setValue(null);
        }
        final BirthRegistrationViewModel currentViewModel = this.viewModel;
        currentViewModel.saving = true;
        currentViewModel.entryType.setValue("digital");
        AppHelper.navigatePigletFlow(this, this.viewModel, Navigation.findNavController(this, R.id.navhost));
    }

    @Override
    public final void onBackPressed() {
        // Saves only when leaving from the first screen of the graph, so back within the flow just
        // pops a step. The sync starts only when saving returns true.
        if (Navigation.findNavController(this, R.id.navhost).getPreviousBackStackEntry() == null && this.viewModel.saveBirthRecord()) {
            this.startSyncIfOnline(false);
        }
        super.onBackPressed();
    }

    public final void updateActionButton(final int destinationId) {
        final View button = findViewById(R.id.next_step_button);
        final TextView hint = (TextView) findViewById(R.id.next_step_hint);
        // The summary step hides the hint (8 is View.GONE) and disables the button. The litter
        // step and every other step show the hint (0 is View.VISIBLE) and enable the button,
        // differing only in hint text.
        if (destinationId == R.id.birthSummaryFragment) {
            hint.setVisibility(8);
            button.setEnabled(false);
            return;
        }
        if (destinationId == R.id.litterFragment) {
            hint.setText(R.string.birth_next_step_piglets);
            hint.setVisibility(0);
            button.setEnabled(true);
            return;
        }
        hint.setText(R.string.birth_next_step);
        hint.setVisibility(0);
        button.setEnabled(true);
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setTitle(this.getString(R.string.record_birth));
        this.setWindowBackground();
        this.enableHomeButton();
        this.addResumeCallback(new ActionCallback(4, this));
        final Insemination insemination = (Insemination) DatabaseTables.INSEMINATIONS.findById(this.getRequiredLongExtra("nl.leeo.extra.INSEMINATION_ID"));
        // A missing insemination is logged with its id, reported to the user, and ends the screen
        // before the view model is assigned.
        if (insemination == null) {
            SentryLogcatAdapter.w("Birth", "Insemination " + this.getRequiredLongExtra("nl.leeo.extra.INSEMINATION_ID") + " not found.");
            DialogUtils.showError(this, R.string.active_insemination_not_found);
            this.finish();
            return;
        }
        this.viewModel = (BirthRegistrationViewModel) this.getViewModel(BirthRegistrationViewModel.class);
        // The entry method extra is applied only on a fresh start. After recreation the view model
        // keeps whatever type was chosen since.
        if (bundle == null && this.getIntent().hasExtra("nl.leeo.extra.WEIGHT_ENTRY_METHOD")) {
            this.viewModel.entryType.setValue(this.getIntent().getStringExtra("nl.leeo.extra.WEIGHT_ENTRY_METHOD"));
        }
        final BirthRegistrationViewModel viewModel = this.viewModel;
        // insemination is null only the first time the view model is filled, so recreation keeps
        // edits already made. The three settings flags are refreshed again in onStart.
        if (viewModel.insemination == null) {
            viewModel.hasEntryType = AppSettings.isWeighingEnabled(this);
            viewModel.canSave = AppSettings.isBreedRegistryCodeEnabled(this);
            viewModel.insemSow = PenReminderKind.swipe.isEnabled(this);
            viewModel.insemination = insemination;
            viewModel.parity = insemination.getNextParity();
            viewModel.litterFinalized.set((Boolean) insemination.getValue("litterFinalized"));
            viewModel.birthDate.setValue(insemination.getExpectedBirthDate());
            viewModel.sow.setValue(insemination.getSow());
        }
        final CardBaseBinding2 cardBaseBinding2 = (CardBaseBinding2) this.setContentDataBinding(R.layout.pigpen_card);
        cardBaseBinding2.setLifecycleOwner(this);
        this.viewModel.savedEvent.observe(this, new app.ui.ObserverDispatcher(this, 13, cardBaseBinding2));
        final PigsSummaryVM pigsSummaryVM = (PigsSummaryVM) this.getViewModel(PigsSummaryVM.class);
        final Date date = (Date) this.viewModel.birthDate.getValue();
        pigsSummaryVM.group = insemination;
        pigsSummaryVM.penId.setValue(date);
        // The summary loads through the shared executor. The birth date observer below passes
        // later date edits on to the summary view model.
        final PigGroupSummaryTask summaryLoadTask = new PigGroupSummaryTask(pigsSummaryVM, insemination);
        PigsSummaryVM.executor.submit(summaryLoadTask);
        this.viewModel.birthDate.observe(this, new app.model.state.SummaryDateObserver(pigsSummaryVM));
        cardBaseBinding2.setViewModel(pigsSummaryVM);
        final ActivityClickHandler activityClickHandler = new ActivityClickHandler(11, this);
        cardBaseBinding2.cardView.setOnClickListener(activityClickHandler);
        Navigation.findNavController(this, R.id.navhost).addOnDestinationChangedListener(new app.ui.DestinationChangeHandler(6, this));
    }

    @Override
    public final boolean onNavigateUp() {
        if (this.viewModel.saveBirthRecord()) {
            this.startSyncIfOnline(false);
        }
        return super.onNavigateUp();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The destination can be null before the graph has one, in which case the button is left
        // as it is.
        final NavDestination value = Navigation.findNavController(this, R.id.navhost).getCurrentDestination();
        if (value != null) {
            this.updateActionButton(value.getId());
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        final BirthRegistrationViewModel viewModel = this.viewModel;
        // Settings are re-read on every start, so changes made in settings while this screen was
        // stopped take effect.
        viewModel.hasEntryType = AppSettings.isWeighingEnabled(this);
        viewModel.canSave = AppSettings.isBreedRegistryCodeEnabled(this);
        viewModel.insemSow = PenReminderKind.swipe.isEnabled(this);
    }

    @Override
    public final void onStop() {
        // The toast shows only when the screen stops for a reason other than a configuration
        // change while a piglet is still set. 0 is Toast.LENGTH_SHORT.
        if (!this.isChangingConfigurations() && this.viewModel.piglet.getValue() != null) {
            Toast.makeText(this, R.string.changing_pig_popup, 0).show();
        }
        super.onStop();
    }

    @Override
    public final void onSelectionChanged(final int remainingCount) {
        final BirthRegistrationViewModel viewModel = this.viewModel;
        final Integer count = remainingCount;
        viewModel.remainingCount.setValue(count);
    }

    @Override
    public final void navigateBack() {
        // Same save-then-sync rule as back and up, so every exit path tries to save the record.
        if (this.viewModel.saveBirthRecord()) {
            this.startSyncIfOnline(false);
        }
        super.navigateBack();
    }

}
