/*
 * Handles two buttons on the round-up picklist form. Case 0 opens the pig group picker. The other
 * case builds or updates a Picklist from the selected group, the form's text inputs and the target
 * quantity. It then saves the list and either syncs it and navigates, for an already persisted
 * list, or refreshes it, hands it to the pen view models and starts a round-up task. An
 * uninitialised binding or launcher throws UninitializedPropertyAccessException.
 */
package app.ui2;

import androidx.activity.result.ActivityResultLauncher;
import android.text.Editable;
import android.view.View;

import app.farm.util.StringUtils;
import app.api.action.ApiActions;
import app.cache.holder.DialogUtils;
import app.db.Model;
import app.helpers.AppHelper;
import app.model.PigGroup;
import app.model.Picklist;
import app.model.state.PenListViewModel;
import app.pigs.RangeViewModel;
import app.ui.binding.EditorFormBinding;
import app.ui4.PenReminderKind;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.fragment.RoundUpNewPicklistFragment;
import androidx.navigation.ActionOnlyNavDirections;

import kotlin.Lazy;
import eu.renrinex.android.R;

public final class RoundUpPicklistClickListener implements View.OnClickListener {
    public final RoundUpNewPicklistFragment fragment;
    /**
     * 0 launches the group picker, and every other value saves the picklist.
     */
    public final int caseIndex;

    public RoundUpPicklistClickListener(RoundUpNewPicklistFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (caseIndex) {
            case 0:
                ActivityResultLauncher launcher = fragment.selectPigGroupLauncher;

                if (launcher != null) {
                    // The launcher is given Boolean.FALSE as its input. The result handling lives
                    // wherever the launcher was registered.
                    launcher.launch(Boolean.FALSE);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("selectPigGroupLauncher");
                    throw null;
                }
                break;
            default:
                RoundUpNewPicklistFragment fragment0 = fragment;
                PigGroup group0 = (PigGroup) fragment0.getRoundUpViewModel().pigGroup.getValue();
                Picklist list0 = (Picklist) fragment0.getPigGroupViewModel().picklist.getValue();
                // With no picklist in the view model, a fresh one with a null sync id is started,
                // so a first save creates it.
                if (list0 == null) {
                    list0 = new Picklist();
                    list0.setSyncId((String) null);
                }

                // A group and a location are required only for a new list. An existing list keeps
                // its group and location.
                if (list0.isNew()) {
                    if (group0 == null) {
                        // With no group selected, a message is shown and nothing is saved. The
                        // same happens at the next check when the group has zero pigs.
                        DialogUtils.showMessage(fragment0.requireContext(), 2131888147);
                        break;
                    }

                    if (group0.getPigs().count((String) null) == 0) {
                        DialogUtils.showMessage(fragment0.requireContext(), 2131886903);
                        break;
                    }

                    // A selection holding only this group's id is used just to look up the barn
                    // the group lives in.
                    PigSelection selection0 = new PigSelection();
                    Number id0 = group0.id();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(id0, "id(...)");
                    selection0.addGroupId(id0.longValue());
                    Long tb0 = AppHelper.findSelectionBarnId(selection0);
                    list0.setPickable(group0);
                    Number id1;
                    long customerLocationIdentifier0;
                    // The customer location is the group's barn when one is found, and otherwise
                    // the session's current location. For example, a null barn id falls back to
                    // the current location's id.
                    if (tb0 != null) {
                        customerLocationIdentifier0 = (long) tb0;
                    } else {
                        id1 = PenReminderKind.session.getCurrentLocation(fragment0.requireContext()).id();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(id1, "id(...)");
                        customerLocationIdentifier0 = id1.longValue();
                    }
                    list0.setValue(customerLocationIdentifier0, "customerLocationId");
                }

                EditorFormBinding binding0 = fragment0.binding;
                if (binding0 != null) {
                    Editable nameEdit0 = binding0.noteInput.getText();
                    String stringValue0;
                    // The name comes from noteInput when it is not blank, otherwise from the
                    // group's name, and otherwise it is null.
                    if (nameEdit0 != null && !StringUtils.isBlank((CharSequence) nameEdit0)) {
                        stringValue0 = nameEdit0.toString();
                    } else if (group0 != null) {
                        stringValue0 = group0.getName();
                    } else {
                        stringValue0 = null;
                    }

                    list0.setValue(stringValue0, "name");
                    binding0 = fragment0.binding;
                    if (binding0 != null) {
                        nameEdit0 = binding0.titleInput.getText();
                        // The description comes from titleInput and is null when that input is
                        // blank.
                        if (nameEdit0 != null && !StringUtils.isBlank((CharSequence) nameEdit0)) {
                            stringValue0 = nameEdit0.toString();
                        } else {
                            stringValue0 = null;
                        }

                        list0.setValue(stringValue0, "description");
                        list0.setValue((Integer) fragment0.targetQuantity.getValue(), "targetQuantity");
                        // This is read before saveIfChanged, so it records whether targetQuantity
                        // was among the keys in changes at that point.
                        boolean contains0 = list0.changes.keySet().contains("targetQuantity");
                        list0.saveIfChanged();
                        // This checks the view model's own picklist rather than list0, so a list
                        // created above in this click normally takes the else branch.
                        Model values0 = (Picklist) fragment0.getPigGroupViewModel().picklist.getValue();
                        Lazy penViewModels = fragment0.penViewModel;
                        // For a persisted list, the pen list reloads only when the target quantity
                        // changed, then the list is sent to the API and the form navigates on.
                        if (values0 != null && values0.isPersisted()) {
                            if (contains0) {
                                ((PenListViewModel) penViewModels.getValue()).reload();
                            }

                            ApiActions.updatePicklist(fragment0.requireContext(), list0);
                            fragment0.navigate(new ActionOnlyNavDirections(R.id.onPicklistCreated));
                        } else {
                            // For a list that is not yet persisted, it is refreshed from storage
                            // and becomes the view model's and the pen view model's session before
                            // the session loads.
                            list0.refreshOrThrow();
                            fragment0.getPigGroupViewModel().picklist.setValue(list0);
                            PenListViewModel model1 = (PenListViewModel) penViewModels.getValue();
                            model1.session.setValue(list0);
                            model1.loadSession();
                            if (group0 != null) {
                                // The round-up task starts only with a known group, and the form
                                // is made editable again right after it is submitted.
                                PenReminderKind.submitRunnable(new PicklistRoundUpTask(
                                        list0,
                                        group0, (RangeViewModel) fragment0.pigGroupPlanViewModel.getValue(),
                                        new RoundUpNewPicklistRunnable(fragment0, 0)
                                ));
                                binding0 = fragment0.binding;
                                if (binding0 != null) {
                                    binding0.setEditable(true);
                                } else {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        }
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
        }

    }
}
