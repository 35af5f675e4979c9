/*
 * Handles clicks for four unrelated buttons in one class, choosing the action by kind. The actions
 * are saving or dismissing the pig edit dialog, checking a death report before advancing its flow,
 * opening either the selection popup or the stage-filter popup on the pig list, and showing the
 * weight dialog for a form field. The four Object fields are untyped slots that each branch casts
 * to the types it expects. A caller must therefore put the right objects in the right slots for
 * its kind, or the click fails with a ClassCastException. All changed state lives in the objects
 * the listener was given, not in the listener.
 */
package app.ui;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.FragmentKt;
import app.databinding.adapters.SelectionPopup;
import app.farm.DeathReport;
import app.farm.util.JsonHelpers;
import app.helpers.AppHelper;
import app.model.Pig;
import app.model.SyncedEntity;
import app.model.TransportFormField;
import app.pigs.StageFilterViewModel;
import app.ui.binding.CardActionsBinding;
import app.ui.binding.ExtendedFabBinding3;
import app.ui.binding.SwitchDateBinding;
import app.ui2.DismissClearListener;
import app.ui2.SyncAwareFragment;
import app.ui4.CallbackRegistryViewModel;
import app.ui4.PenReminderKind;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.BirthDeathTypeFragment;
import eu.renrinex.android.fragment.PerformActionPigListFragment;
import eu.renrinex.android.widget.DateView;

import java.util.Date;
import com.google.android.material.snackbar.Snackbar;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0, 1 and 2 have their own branches, and every other value,
     * including 3, shows the weight dialog.
     */
    public final int kind;
    public final Object target;
    public final Object state;
    public final Object view;
    public final Object holder;

    // Opens the weight dialog for a dynamic form field
    public ActionClickListener2(SyncedEntity entity, TransportFormField field, TextView view, SyncAwareFragment fragment) {
        this.kind = 3;
        this.target = entity;
        this.state = field;
        this.view = view;
        this.holder = fragment;
    }

    /**
     * Takes view before state, unlike the field order, so argument positions must follow this
     * signature rather than the declarations.
     */
    public ActionClickListener2(Object target, Object view, Object state, Object holder, int kind) {
        this.kind = kind;
        this.target = target;
        this.view = view;
        this.state = state;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PigEditDialogFragment pigEditDialogFragment = (PigEditDialogFragment) this.target;
                if (pigEditDialogFragment.request != null) {
                    // An empty field yields null, so an unset parity or cycle counts as missing,
                    // while non-numeric text makes Integer.parseInt throw NumberFormatException.
                    // For parity text "3" and an empty cycle field, valueOf is 3 and valueOf2 is
                    // null.
                    Integer valueOf = ((TextView) this.view).length() > 0 ? Integer.valueOf(Integer.parseInt(((TextView) this.view).getText().toString())) : null;
                    Integer valueOf2 = ((TextView) this.state).length() > 0 ? Integer.valueOf(Integer.parseInt(((TextView) this.state).getText().toString())) : null;
                    DateView dateView = (DateView) this.holder;
                    // When date, parity and cycle all match the pig's current values there is
                    // nothing to save, so the dialog just closes. With the example above and a pig
                    // with parity 3, no cycle and the same birth date, it dismisses.
                    if (JsonHelpers.areEqual(dateView.getDate(), pigEditDialogFragment.pig.getBornOn())
                            && JsonHelpers.areEqual(pigEditDialogFragment.pig.getSowParity(), valueOf)
                            && JsonHelpers.areEqual(pigEditDialogFragment.pig.getCurrentCycle(), valueOf2)) {
                        pigEditDialogFragment.getDialog().dismiss();
                    } else {
                        // Passes false as the last argument; ConfirmDialogClickListener kind 0
                        // repeats this call with the same values and true after its dialog is
                        // confirmed.
                        pigEditDialogFragment.savePigDetails(dateView.getDate(), valueOf, valueOf2, false);
                    }
                } else {
                    // Without a request there is nothing to save, so the dialog is closed
                    // unchanged.
                    pigEditDialogFragment.getDialog().dismiss();
                }
                return;
            case 1:
                if (((DeathReport) this.target).deathType.get() == null) {
                    SwitchDateBinding switchDateBinding = (SwitchDateBinding) this.view;
                    // -1 is Snackbar.LENGTH_SHORT, and the message is anchored on the second card
                    // of the binding.
                    Snackbar.make(switchDateBinding.secondCard, R.string.pig_status_type_verification_failed, -1).show();
                    // View.scrollToDescendant exists only from API 29, so older devices show the
                    // message without scrolling to the title.
                    if (Build.VERSION.SDK_INT >= 29) {
                        switchDateBinding.scrollContainer.scrollToDescendant(switchDateBinding.titleView);
                    }
                } else {
                    // The time comes from the shared JsonHelpers clock and is written to the pig's
                    // deathReportedAt before runFlowStep advances the flow.
                    Date now = JsonHelpers.clock.now();
                    ((Pig) this.state).setValue(now, "deathReportedAt");
                    BirthDeathTypeFragment birthDeathTypeFragment = (BirthDeathTypeFragment) this.holder;
                    AppHelper.runFlowStep(birthDeathTypeFragment.requireContext(), birthDeathTypeFragment.getViewModel(), FragmentKt.findNavController(birthDeathTypeFragment));
                }
                return;
            case 2:
                PerformActionPigListFragment performActionPigListFragment = (PerformActionPigListFragment) this.target;
                CardActionsBinding cardActionsBinding = (CardActionsBinding) this.view;
                ExtendedFabBinding3 extendedFabBinding3 = (ExtendedFabBinding3) this.state;
                StageFilterViewModel stageFilterViewModel = (StageFilterViewModel) this.holder;
                // With pigs selected, the action popup is bound to the current selection and
                // tracker; with no selection, the stage filter popup is prepared instead.
                if (performActionPigListFragment.selectionTracker.hasSelection()) {
                    cardActionsBinding.setViewModel(new SelectionPopup(performActionPigListFragment.getPigSelection(), performActionPigListFragment.selectionTracker, performActionPigListFragment.locationDetailsLayout));
                    // Help is suspended only when it is enabled and not already suspended, and
                    // only then is the dismiss listener of kind 0 attached.
                    if (performActionPigListFragment.helpView.isEnabled() && !performActionPigListFragment.helpView.isSuspended()) {
                        performActionPigListFragment.suspendHelp();
                        performActionPigListFragment.locationDetailsLayout.setOnDismissListener(new DismissClearListener(performActionPigListFragment, 0));
                    }
                    // The popup is placed next to the export button of the fab binding, as is the
                    // stage popup below.
                    performActionPigListFragment.locationDetailsLayout.showNearView(extendedFabBinding3.exportButton);
                } else {
                    PigSelection selection = performActionPigListFragment.getPigSelection();
                    // Makes sure the selection has a filter object, creating and storing an empty
                    // one if none exists, so the stage view model receives a non-null group.
                    CallbackRegistryViewModel callbackRegistryViewModel = (CallbackRegistryViewModel) selection.getFilter().getValue();
                    if (callbackRegistryViewModel == null) {
                        callbackRegistryViewModel = new CallbackRegistryViewModel();
                        selection.setFilter(callbackRegistryViewModel);
                    }
                    stageFilterViewModel.selectedGroup.setValue(callbackRegistryViewModel);
                    Object filter = selection.getFilter().getValue();
                    if (filter != null) {
                        // The stages are determined without the active filter
                        PigSelection pigSelection2 = new PigSelection();
                        // The copy is merged from the selection and only then has its filter
                        // cleared, so the caller's selection keeps its own filter.
                        pigSelection2.merge(selection);
                        pigSelection2.setFilter(null);
                        selection = pigSelection2;
                    }
                    String[] stages = PenReminderKind.getPigTypes(selection.getModel());
                    // Each pen-type flag is true only when its stage name occurs in the computed
                    // stages.
                    stageFilterViewModel.farrowingPens.set(JsonHelpers.contains("farrowing", stages));
                    stageFilterViewModel.nurseryPens.set(JsonHelpers.contains("nursery", stages));
                    stageFilterViewModel.finisherPens.set(JsonHelpers.contains("finisher", stages));
                    stageFilterViewModel.breedingPens.set(JsonHelpers.contains("breeding", stages));
                    // A stage is preselected only when exactly one exists: stages {"nursery"}
                    // select "nursery", while {"nursery", "finisher"} or an empty array leave the
                    // selection null.
                    stageFilterViewModel.stageSelection.setValue(stages.length == 1 ? stages[0] : null);
                    if (performActionPigListFragment.helpView.isEnabled() && !performActionPigListFragment.helpView.isSuspended()) {
                        performActionPigListFragment.suspendHelp();
                        // Here the dismiss listener of kind 1 goes with the pig details popup, as
                        // kind 0 goes with the location popup above.
                        performActionPigListFragment.pigDetailsLayout.setOnDismissListener(new DismissClearListener(performActionPigListFragment, 1));
                    }
                    performActionPigListFragment.pigDetailsLayout.showNearView(extendedFabBinding3.exportButton);
                }
                return;
            default:
                DynamicFormWeightFragment dynamicFormWeightFragment = new DynamicFormWeightFragment();
                SyncedEntity syncedEntity = (SyncedEntity) this.target;
                Pig pig = null;
                // Only a Pig is handed to the weight dialog; any other synced entity leaves pig
                // null.
                if (syncedEntity instanceof Pig) {
                    pig = (Pig) syncedEntity;
                }
                // ConfirmDialogClickListener kind 6 sets the has-value tag when it stores a value,
                // so the tag's presence marks the field as already filled.
                boolean hasValue = ((TextView) this.view).getTag(R.id.dynamic_form_item_has_value_info) != null;
                dynamicFormWeightFragment.formField = (TransportFormField) this.state;
                dynamicFormWeightFragment.hasCurrentValue = hasValue;
                dynamicFormWeightFragment.pig = pig;
                androidx.fragment.app.FragmentManager fragmentManager = ((SyncAwareFragment) this.holder).getChildFragmentManager();
                // Showing only when no fragment tagged "weight" exists keeps repeated taps from
                // stacking a second weight dialog.
                if (fragmentManager.findFragmentByTag("weight") == null) {
                    dynamicFormWeightFragment.show(fragmentManager, "weight");
                }
                return;
        }
    }
}
