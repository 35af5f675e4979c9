/*
 * Handles the color group editor's buttons, chosen by action: 0 opens the pig group picker, 1
 * validates the form and saves a PigColorGroup into the repository's groups list, and any other
 * value deletes the group being edited. Saving reads every rule input from the fragment's view
 * model and rejects empty, inverted or duplicate rules. It then replaces, moves or appends the
 * group in the shared ObservableArrayList. Save and delete end by popping the back stack, except
 * when a save hands off to GroupingTask or stops on a message.
 */
package app.ui2;

import androidx.activity.result.ActivityResultLauncher;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import app.ui.binding.SettingsFormBinding;
import colorgroup.BackgroundTasks;
import app.ui4.MultiActionLambda;
import app.ui4.PigColorGroup;
import app.ui4.PigColorGroupRules;
import app.pig2.DatabaseTables;
import app.pig2.PigQueries;
import app.farm.util.JsonHelpers;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import eu.renrinex.android.fragment.PigColorGroupEditFragment;
import app.model.Breed;
import app.model.PigGroup;
import app.cache.holder.DialogUtils;
import app.pigs.PigGroupViewModel2;
import app.pigs.WeightUnitViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.ObservableArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;
import eu.renrinex.android.R;

public final class PigColorGroupClickListener implements View.OnClickListener {
    /**
     * 0, 1 or anything else; chooses the branch in onClick.
     */
    public final int action;
    public final PigColorGroupEditFragment fragment;

    public PigColorGroupClickListener(PigColorGroupEditFragment pigColorGroupEditFragment, int i) {
        this.action = i;
        this.fragment = pigColorGroupEditFragment;
    }

    @Override
    public final void onClick(View view) {
        // Stays null unless an edited group is found and the view model supplies a position.
        Integer targetIndex = null;
        PigColorGroupEditFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                {
                    ActivityResultLauncher launcher = fragment.selectPigGroupsLauncher;
                    // A launcher that was never assigned throws the Kotlin
                    // UninitializedPropertyAccessException instead of a NullPointerException.
                    if (launcher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selectPigGroupsLauncher");
                        throw null;
                    }
                    launcher.launch(Boolean.TRUE);
                    return;
                }
            case 1:
                {
                    SettingsFormBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // -1 means no radio button in the group is checked, so the save is refused
                    // with a message and nothing else changes.
                    if (binding.group.getCheckedRadioButtonId() == -1) {
                        DialogUtils.showMessage(fragment.requireContext(), R.string.pig_color_group_click_3, 2000, null);
                    } else {
                        WeightUnitViewModel viewModel = fragment.getViewModel();
                        String color = viewModel.weightInput.getValue();
                        // A missing color becomes the empty string, while a missing or empty
                        // description becomes null.
                        if (color == null) {
                            color = "";
                        }
                        String description = viewModel.weightOutput.getValue();
                        if (description == null || description.length() == 0) {
                            description = null;
                        }
                        ArrayList sexes = new ArrayList<>();
                        Object male = viewModel.weightLabel.getValue();
                        Boolean checked = Boolean.TRUE;
                        // Each sex flag that is exactly TRUE adds its label, and a null flag
                        // counts as unchecked. With neither checked the list is replaced by null,
                        // so the rule has no sex filter.
                        if (Intrinsics.areEqual(male, checked)) {
                            sexes.add("male");
                        }
                        if (Intrinsics.areEqual(viewModel.unitLabel.getValue(), checked)) {
                            sexes.add("female");
                        }
                        ArrayList sexFilter = sexes.isEmpty() ? null : sexes;
                        String displayText = viewModel.displayValue.getValue();
                        Integer displayNumber;
                        // toIntOrNull yields null for text that is not a whole number, so "12"
                        // gives 12 while "12.5" or "" give null.
                        if (displayText != null) {
                            displayNumber = StringsKt.toIntOrNull(displayText);
                        } else {
                            displayNumber = null;
                        }
                        String minText = viewModel.minValue.getValue();
                        Integer minNumber;
                        if (minText != null) {
                            minNumber = StringsKt.toIntOrNull(minText);
                        } else {
                            minNumber = null;
                        }
                        // Each weight field is parsed as a float first. The result, null when the
                        // text is missing or unparsable, goes through the view model's
                        // toStoredWeight.
                        String maxText = viewModel.maxValue.getValue();
                        // These eight values pass through toStoredWeight. The four parsed with
                        // StringsKt.g do not.
                        Integer maxWeight = viewModel.toStoredWeight(maxText != null ? StringsKt.toFloatOrNull(maxText) : null);
                        String stepText = viewModel.stepValue.getValue();
                        Integer stepWeight = viewModel.toStoredWeight(stepText != null ? StringsKt.toFloatOrNull(stepText) : null);
                        String hintValue = viewModel.hintText.getValue();
                        Integer hintWeight = viewModel.toStoredWeight(hintValue != null ? StringsKt.toFloatOrNull(hintValue) : null);
                        String errorValue = viewModel.errorText.getValue();
                        Integer errorWeight = viewModel.toStoredWeight(errorValue != null ? StringsKt.toFloatOrNull(errorValue) : null);
                        String helperValue = viewModel.helperText.getValue();
                        Integer helperWeight = viewModel.toStoredWeight(helperValue != null ? StringsKt.toFloatOrNull(helperValue) : null);
                        String titleValue = viewModel.titleText.getValue();
                        Integer titleWeight = viewModel.toStoredWeight(titleValue != null ? StringsKt.toFloatOrNull(titleValue) : null);
                        String sortValue = viewModel.sortOrder.getValue();
                        Integer sortWeight = viewModel.toStoredWeight(sortValue != null ? StringsKt.toFloatOrNull(sortValue) : null);
                        String filterValue = viewModel.filterText.getValue();
                        Integer filterWeight = viewModel.toStoredWeight(filterValue != null ? StringsKt.toFloatOrNull(filterValue) : null);
                        String subtitleValue = viewModel.subtitleText.getValue();
                        Integer subtitleNumber;
                        if (subtitleValue != null) {
                            subtitleNumber = StringsKt.toIntOrNull(subtitleValue);
                        } else {
                            subtitleNumber = null;
                        }
                        String iconValue = (String) ((androidx.lifecycle.LiveData) viewModel.iconResource).getValue();
                        Integer iconNumber;
                        if (iconValue != null) {
                            iconNumber = StringsKt.toIntOrNull(iconValue);
                        } else {
                            iconNumber = null;
                        }
                        java.util.List breeds = viewModel.historyA;
                        // The list is presized from the source's size, and an empty selection ends
                        // up as a null filter below.
                        ArrayList breedCodes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(breeds, 10));
                        for (Breed breed : (ArrayList<Breed>) breeds) {
                            breedCodes.add(breed.getId());
                        }
                        ArrayList breedFilter = breedCodes.isEmpty() ? null : breedCodes;
                        java.util.List pigGroups = viewModel.historyB;
                        ArrayList pigGroupIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pigGroups, 10));
                        for (PigGroup pigGroup : (ArrayList<PigGroup>) pigGroups) {
                            // Groups are stored by local row id, as the rule's readers look them up.
                            pigGroupIds.add(pigGroup.getId());
                        }
                        ArrayList pigGroupFilter = pigGroupIds.isEmpty() ? null : pigGroupIds;
                        PigColorGroupRules rules = new PigColorGroupRules(sexFilter, breedFilter, pigGroupFilter,
                                displayNumber, minNumber, subtitleNumber, iconNumber, maxWeight, stepWeight,
                                hintWeight, errorWeight, helperWeight, titleWeight, sortWeight, filterWeight);
                        PigColorGroup group = new PigColorGroup(color, description, rules, 8);
                        // Rules equal to PigColorGroupRules.EMPTY are refused with a message
                        // before any other check.
                        if (rules.equals(PigColorGroupRules.EMPTY)) {
                            DialogUtils.showMessage(fragment.requireContext(), R.string.pig_color_group_click_4, 2000, null);
                        } else {
                            Integer errorMessage;
                            // In each of six pairs the first value may not exceed the second. A
                            // pair is checked only when both values are set, in this order, so
                            // only the first failing pair's message is shown. Example:
                            // displayNumber 10 and minNumber 5 fail the first test, while 5 and 5
                            // pass.
                            if (displayNumber != null && minNumber != null
                                    && displayNumber.intValue() > minNumber.intValue()) {
                                errorMessage = 2131887812;
                            } else if (maxWeight != null && stepWeight != null
                                    && maxWeight.intValue() > stepWeight.intValue()) {
                                errorMessage = 2131887817;
                            } else if (hintWeight != null && errorWeight != null
                                    && hintWeight.intValue() > errorWeight.intValue()) {
                                errorMessage = 2131887813;
                            } else if (helperWeight != null && titleWeight != null
                                    && helperWeight.intValue() > titleWeight.intValue()) {
                                errorMessage = 2131887816;
                            } else if (subtitleNumber != null && iconNumber != null
                                    && subtitleNumber.intValue() > iconNumber.intValue()) {
                                errorMessage = 2131887815;
                            } else if (sortWeight != null && filterWeight != null
                                    && sortWeight.intValue() > filterWeight.intValue()) {
                                errorMessage = 2131887814;
                            } else {
                                errorMessage = null;
                            }
                            if (errorMessage == null) {
                                // A new group is compared against every stored group. An edited
                                // one skips itself, so saving it with unchanged rules is not
                                // reported as a duplicate.
                                PigColorGroup currentGroup = fragment.isNewGroup() ? null : fragment.getEditedGroup();
                                Iterator iterator = fragment.getRepository().groups.iterator();
                                Object found;
                                PigColorGroup candidate;
                                // Looks for another group with the same rules.
                                do {
                                    if (!iterator.hasNext()) {
                                        found = null;
                                        break;
                                    }
                                    found = iterator.next();
                                    candidate = (PigColorGroup) found;
                                } while (Intrinsics.areEqual(candidate, currentGroup) || !rules.equals(candidate.rules));
                                PigColorGroup duplicate = (PigColorGroup) found;
                                if (duplicate != null) {
                                    // A duplicate aborts the save, and the message names the
                                    // existing group.
                                    DialogUtils.showText(fragment.requireContext(), fragment.getString(R.string.pig_color_group_click_2, duplicate.getDisplayName(fragment.requireContext())), 2000, null);
                                    return;
                                }
                                PigColorGroupRules newRules = group.rules;
                                // When no other group has weight rules yet, check for matching weighings.
                                weightCheck: {
                                    // Only rules with at least one current-weight or daily-gain
                                    // bound can trigger the weighing check.
                                    if (newRules != null && (newRules.minCurrentWeight != null || newRules.maxCurrentWeight != null
                                            || newRules.minDailyGain != null || newRules.maxDailyGain != null)) {
                                        ArrayList groups = fragment.getRepository().groups;
                                        noWeightRules: {
                                            // An empty list skips the scan and goes straight to
                                            // the query. Otherwise the first group with any of the
                                            // four bounds ends the whole check through break
                                            // weightCheck.
                                            if (groups == null || !groups.isEmpty()) {
                                                Iterator groupIterator = groups.iterator();
                                                PigColorGroupRules otherRules;
                                                do {
                                                    if (!groupIterator.hasNext()) {
                                                        break noWeightRules;
                                                    }
                                                    otherRules = ((PigColorGroup) groupIterator.next()).rules;
                                                } while (otherRules == null
                                                        || otherRules.minCurrentWeight == null && otherRules.maxCurrentWeight == null
                                                        && otherRules.minDailyGain == null && otherRules.maxDailyGain == null);
                                                break weightCheck;
                                            }
                                        }
                                        // Looks for any weights row whose weighedOn is after the
                                        // date from relativeDate(21, 6). With no such row the
                                        // repository's warning flag is set, but the save still
                                        // goes on.
                                        QueryBuilder weights = DatabaseTables.WEIGHTS.query();
                                        SqlFilter filter = new SqlFilter("weights", "weighedOn");
                                        filter.greaterThan(JsonHelpers.relativeDate(21, 6));
                                        if (!weights.having(new SqlFilter[]{filter}).exists()) {
                                            fragment.getRepository().showWeightWarning.setValue(Boolean.TRUE);
                                        }
                                    }
                                }
                                if (!fragment.isNewGroup()) {
                                    PigColorGroup editedGroup = fragment.getEditedGroup();
                                    Number id = editedGroup.groupId;
                                    // The replacement inherits the edited group's stored id and
                                    // changeTracker value only when that group already has an id.
                                    if (id != null) {
                                        group.groupId = id.longValue();
                                        Object pigCount = editedGroup.changeTracker.getValue();
                                        group.changeTracker.setValue((Integer) pigCount);
                                    }
                                    PigGroupViewModel2 repository = fragment.getRepository();
                                    Integer position = fragment.getViewModel().position.getValue();
                                    // The edited group is found by its color as it was before this
                                    // edit, not by identity; index ends as -1 when no group has
                                    // that color.
                                    String colorBeforeUpdate = editedGroup.color;
                                    Intrinsics.checkNotNullParameter(colorBeforeUpdate, "colorBeforeUpdate");
                                    ObservableArrayList groups = repository.groups;
                                    Iterator groupIterator = groups.iterator();
                                    int index = 0;
                                    while (true) {
                                        if (!groupIterator.hasNext()) {
                                            index = -1;
                                            break;
                                        }
                                        if (Intrinsics.areEqual(((PigColorGroup) groupIterator.next()).color, colorBeforeUpdate)) {
                                            break;
                                        }
                                        index++;
                                    }
                                    if (index == -1) {
                                        // No group has the old color, so the new one is appended
                                        // at the end.
                                        groups.add(group);
                                    } else {
                                        if (position != null) {
                                            // position is treated as 1-based and clamped to
                                            // 0..size-1. With four groups, position 1 gives 0,
                                            // position 9 gives 3 and position 0 gives 0. The list
                                            // holds at least the matched group here, so the range
                                            // is never empty.
                                            targetIndex = RangesKt.coerceIn(position.intValue() - 1, RangesKt.until(0, groups.size()));
                                        }
                                        // Moving removes first, then inserts. For example, [A, B,
                                        // C] with B edited and position 3 gives target 2, then [A,
                                        // C], and finally [A, C, B']. An equal or missing target
                                        // replaces in place.
                                        if (targetIndex != null && index != targetIndex.intValue()) {
                                            groups.remove(index);
                                            groups.add(targetIndex.intValue(), group);
                                        } else {
                                            groups.set(index, group);
                                        }
                                    }
                                } else {
                                    try {
                                        ObservableArrayList groups = fragment.getRepository().groups;
                                        // A color already in the list throws an Error that the
                                        // catch below turns into a message, so the group is not
                                        // added.
                                        if (groups == null || !groups.isEmpty()) {
                                            Iterator groupIterator = groups.iterator();
                                            while (groupIterator.hasNext()) {
                                                if (Intrinsics.areEqual(((PigColorGroup) groupIterator.next()).color, group.color)) {
                                                    throw new Error("Color already in use");
                                                }
                                            }
                                        }
                                        groups.add(group);
                                    } catch (Error error) {
                                        DialogUtils.showMessage(fragment.requireContext(), R.string.dispatching_click, 2000, null);
                                        // A color clash also clears the chosen color and refreshes
                                        // the color options before returning, so the editor stays
                                        // open.
                                        fragment.getViewModel().weightInput.setValue(null);
                                        SettingsFormBinding formBinding = fragment.binding;
                                        if (formBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        fragment.updateColorOptions(formBinding, false);
                                        return;
                                    }
                                }
                                PigGroupViewModel2 repository = fragment.getRepository();
                                // With no pending repository changes and a gray group count of
                                // zero or less, the screen simply closes. A null count fails
                                // checkNotNull.
                                if (!repository.hasPendingChanges()) {
                                    Object pigCount = repository.grayGroup.changeTracker.getValue();
                                    Intrinsics.checkNotNull(pigCount);
                                    if (((Number) pigCount).intValue() <= 0) {
                                        androidx.navigation.fragment.FragmentKt.findNavController(fragment).popBackStack();
                                        return;
                                    }
                                }
                                // Applying to pigs shows an indeterminate spinner (style 0) with a
                                // negative button (-2) and a cancel listener. It replaces any
                                // dialog the fragment still references.
                                if (Intrinsics.areEqual(fragment.getViewModel().applyToPigs.getValue(), Boolean.TRUE)) {
                                    ProgressDialog dialog = new ProgressDialog(fragment.getContext());
                                    dialog.setMessage(fragment.getText(R.string.pig_color_group_click_5));
                                    dialog.setProgressStyle(0);
                                    dialog.setIndeterminate(true);
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.setButton(-2, fragment.getText(R.string.pig_color_group_click), new DialogCloseListener(11));
                                    dialog.setOnCancelListener(new DialogCancelListener(3, fragment));
                                    Dialog previousDialog = fragment.progressDialog;
                                    if (previousDialog != null) {
                                        previousDialog.dismiss();
                                    }
                                    dialog.show();
                                    // Kept on the fragment so the next dialog shown here dismisses
                                    // this one first.
                                    fragment.progressDialog = dialog;
                                    // GroupingTask carries on from here, so this path returns
                                    // without the final call below.
                                    BackgroundTasks.run(new GroupingTask(fragment, 1));
                                    return;
                                }
                                androidx.navigation.fragment.FragmentKt.findNavController(fragment).popBackStack();
                                return;
                            }
                            // Reached only when one of the six pairs failed; the editor stays
                            // open.
                            DialogUtils.showMessage(fragment.requireContext(), errorMessage, 2000, null);
                        }
                    }
                    return;
                }
            default:
                {
                    // The edited group is removed from the shared list first, so the emptiness
                    // check below sees the list without it.
                    PigColorGroup editedGroup = fragment.getEditedGroup();
                    fragment.getRepository().groups.remove(editedGroup);
                    if (fragment.getRepository().groups.isEmpty()) {
                        // With the last colored group gone, the gray group's stored row is deleted
                        // if it has an id, and its id and count are cleared.
                        Number defaultGroupId = fragment.getRepository().grayGroup.groupId;
                        if (defaultGroupId != null) {
                            long longValue = defaultGroupId.longValue();
                            // The id is cleared in memory before the delete, which uses the copy
                            // taken above.
                            fragment.getRepository().grayGroup.groupId = null;
                            fragment.getRepository().grayGroup.changeTracker.setValue(0);
                            QueryBuilder pigGroupTable = DatabaseTables.PIG_GROUPS;
                            SqlFilter filter = new SqlFilter("PigGroups", "_id");
                            filter.equalToValue(longValue);
                            pigGroupTable.having(new SqlFilter[]{filter}).delete2();
                        }
                    } else if (Intrinsics.areEqual(fragment.getViewModel().applyToPigs.getValue(), Boolean.TRUE)) {
                        Integer pigCount = editedGroup.changeTracker.getValue();
                        if ((pigCount != null ? pigCount.intValue() : 0) != 0) {
                            PigGroupViewModel2 repository = fragment.getRepository();
                            PigQueries.runAsync(editedGroup.pigsQuery(), new MultiActionLambda(12, repository));
                        }
                    }
                    // A group that was never stored has no id, so only the navigation back
                    // happens.
                    Number groupId = editedGroup.groupId;
                    if (groupId != null) {
                        long longValue = groupId.longValue();
                        QueryBuilder pigGroupTable = DatabaseTables.PIG_GROUPS;
                        SqlFilter filter = new SqlFilter("PigGroups", "_id");
                        filter.equalToValue(longValue);
                        pigGroupTable.having(new SqlFilter[]{filter}).delete2();
                    }
                    // Deletion always ends by popping the back stack.
                    androidx.navigation.fragment.FragmentKt.findNavController(fragment).popBackStack();
                    return;
                }
        }
    }
}
