/*
 * Passes change events from an observable list on to one of many screens or view models, chosen by
 * caseId and held in target. In onChanged, each case casts target to the type it expects and hands
 * over either the list itself or something derived from it, such as its first element, its size or
 * whether it is empty. onItemRangeChanged acts only for case 9, and onItemRangeInserted only for
 * cases 9 and 10; any other id goes to the base class there. Several cases remove this callback
 * from a list once their fragment or view is gone, so a registration can end from inside a
 * notification.
 */
package app.ui;

import adapter.TaggedCursorRecyclerAdapter;
import app.ui.binding.ButtonRowBinding2;
import app.ui4.CallbackRegistryViewModel;
import app.ui4.DatabaseCallbackBase;
import app.ui4.SingleUseValue;
import app.farm.DrugEntryForm;
import app.farm.DrugUsageRecord;
import app.farm.RegistrableRecord;
import app.item.SowAttributeCard;
import app.model.Observation;
import app.pigs.FilterViewModel;
import app.pigs.SowCountsViewModel;
import app.pigs.SelectedIdsViewModel;
import app.pigs.UnsuccessfulTagsViewModel;
import app.ui2.ObservationsFragment;
import app.ui2.PigsPresentViewModel;
import app.ui2.StageNavigationFragment;
import app.model.state.PenSummary;
import app.pig2.DatabaseTables;

import android.view.View;

import eu.renrinex.android.HealthInfoActivity;
import eu.renrinex.android.SelectObservationActivity;
import eu.renrinex.android.fragment.BirthDeathObservationFragment;
import eu.renrinex.android.fragment.MoveToPenFragment;
import eu.renrinex.android.fragment.MoveToPenPigListFragment;
import eu.renrinex.android.fragment.PerformActionSelectObservationFragment;
import eu.renrinex.android.fragment.PerformDrugAdministrationFragment;
import eu.renrinex.android.fragment.RoundUpPenFragment;
import eu.renrinex.android.fragment.VaccinationSetupDrugsFragment;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import kotlin.collections.CollectionsKt;

public final class MultiCaseListener extends DatabaseCallbackBase {
    // Selects which of the callbacks below this instance performs
    public final int caseId;
    /**
     * Each case casts this to a different type, so the caseId and target given together to the
     * constructor must match the switch below, or the first event throws ClassCastException.
     */
    public final Object target;

    public MultiCaseListener(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    private final void ignoreChange(ObservableList choiceSource) {}

    @Override
    public final void onChanged(ObservableList choiceSource) {
        // These two locals are filled in only by case 7; every other branch leaves them null.
        String observationId = null;
        Long selectedId = null;
        Object tg = target;
        switch (caseId) {
            case 0: {
                HostFragment host = (HostFragment) tg;
                // A change that arrives while the host is not resumed, or while the list is empty,
                // is ignored, but the listener stays attached, so a later change is still handled.
                if (!host.isResumed() || choiceSource.isEmpty()) break;
                ((SowCountsViewModel) host.secondaryViewModel.getValue()).content.setValue(new SingleUseValue((Observation) DatabaseTables.EMPTY_TABLE.findById(((Number) choiceSource.get(0)).longValue())));
                // Only the first change is handled; the listener is then detached
                ((FilterViewModel) host.primaryViewModel.getValue()).selection.removeOnListChangedCallback(this);
                break;
            }
            case 8: {
                androidx.fragment.app.Fragment fragment = (PerformDrugAdministrationFragment) tg;
                // getView() is null before the view is created and after it is destroyed. While a
                // view exists, only its focus is cleared and the callback stays registered. The
                // path that detaches casts the list to ObservableArrayList, so a different
                // ObservableList implementation would throw there.
                View view = fragment.getView();
                if (view != null) {
                    view.clearFocus();
                } else if (fragment.getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.DESTROYED) >= 0) {
                    ((ObservableArrayList) choiceSource).removeOnListChangedCallback(this);
                }
                break;
            }
            case 7: {
                // Only the first element is read, and the cast requires the list to hold Long
                // values.
                if (!choiceSource.isEmpty()) selectedId = (Long) choiceSource.get(0);
                // -1 stands for no selection
                if (selectedId != null && -1 == selectedId.longValue()) selectedId = null;
                PerformActionSelectObservationFragment fragment = (PerformActionSelectObservationFragment) tg;
                // A null action or a null observationId field skips the write, but
                // updateButtonState below still runs.
                RegistrableRecord r = fragment.getObservableAction();
                if (r != null) {
                    ObservableField observationIdProperty = r.getObservationId();
                    if (observationIdProperty != null) {
                        observationIdProperty.set(selectedId);
                    }
                }
                // The remark is read after F(selectedId) has run, so updateButtonState sees the record as
                // it is after the observation id was written.
                RegistrableRecord record = fragment.getObservableAction();
                if (record != null) {
                    ObservableField remark = record.getRemark();
                    if (remark != null) {
                        observationId = (String) remark.get();
                    }
                }
                // Example: the list [] or [-1] gives selectedId null, while [42] writes 42 into
                // the record before the button state is worked out.
                fragment.updateButtonState(selectedId, observationId);
                break;
            }
            case 6: {
                ((ObservationsFragment) tg).updateFormState(ObservationsFragment.firstValidPigId(choiceSource));
                break;
            }
            case 13: {
                // A ConcurrentModificationException thrown while the adapter reads the list is
                // caught here and does not reach whoever dispatched the change; the next change
                // gives the adapter another try.
                try {
                    ((HealthInfoActivity) tg).observationAdapter.update(choiceSource);
                } catch (ConcurrentModificationException e) {
                }
                break;
            }
            case 5: {
                TaggedCursorRecyclerAdapter adapter = ((MoveToPenPigListFragment) tg).getListModel2();
                Set ids = adapter.selectedIds;
                // Afterwards selectedIds holds exactly the elements of choiceSource. Example:
                // {1,2,3} against {1,2} gives retainAll true, so a refresh runs;
                // {1} against {1,2} refreshes.
                boolean item1 = ids.retainAll(choiceSource);
                // Equal contents, such as {1,2} against {1,2}, make both calls return false, so no
                // refresh happens.
                if (ids.addAll(choiceSource) || item1) {
                    adapter.refreshItems();
                }
                break;
            }
            case 4: {
                ((PigsPresentViewModel) tg).pigsPresent.setValue(PigsPresentViewModel.hasPigs(choiceSource));
                break;
            }
            case 3: {
                MoveToPenFragment fragment = (MoveToPenFragment) tg;
                // The back-press callback is enabled exactly while the list has at least one
                // entry: size 0 disables it and size 3 enables it.
                fragment.backPressedCallback.setEnabled(!choiceSource.isEmpty());
                break;
            }
            case 2: {
                ((StageNavigationFragment) tg).updateMenuVisibility(choiceSource);
                break;
            }
            case 1: {
                BirthDeathObservationFragment fragment = (BirthDeathObservationFragment) tg;
                if (!fragment.isResumed()) break;
                Long first = (Long) CollectionsKt.firstOrNull(choiceSource);
                // firstOrNull yields null for an empty list, and a first element of -1 is mapped
                // to null. So [] and [-1, 5] both pass null, while [7, 3] passes 7. A change that
                // arrives while the fragment is not resumed is skipped, and the listener stays
                // attached.
                fragment.updateSaveButton(first == null || -1L != first.longValue() ? first : null);
                break;
            }
            case 11: {
                ((SowAttributeCard) tg).populateCells(choiceSource);
                break;
            }
            case 15: {
                ((SelectObservationActivity) tg).updateSelectionText();
                break;
            }
            case 16: {
                ((SelectedIdsViewModel) tg).selectionCount.setValue(choiceSource.size());
                break;
            }
            case 14: {
                ((CallbackRegistryViewModel) tg).notifyChange();
                break;
            }
            case 12: {
                ((DrugUsageRecord) tg).notifyPropertyChanged(105);
                break;
            }
            case 9: {
                // Case 9 does nothing on a whole-list change; its work is done in the range
                // callbacks below.
                break;
            }
            case 10: {
                androidx.fragment.app.Fragment fragment = (VaccinationSetupDrugsFragment) tg;
                // Same handling as case 8, applied to the VaccinationSetupDrugsFragment; this case
                // also relies on the list being an ObservableArrayList when it detaches.
                View view = fragment.getView();
                if (view != null) {
                    view.clearFocus();
                    break;
                } else if (fragment.getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.DESTROYED) >= 0) {
                    ((ObservableArrayList) choiceSource).removeOnListChangedCallback(this);
                }
                break;
            }
            // Every caseId without a label, including 17 and above and negative ids, treats target
            // as an UnsuccessfulTagsViewModel and stores the list size in it.
            default: {
                ((UnsuccessfulTagsViewModel) tg).count.setValue(choiceSource.size());
                break;
            }
        }
    }

    @Override
    public void onItemRangeChanged(ObservableList choiceSource, int startPosition, int itemCount) {
        switch (caseId) {
            case 9: {
                RoundUpPenFragment fragment = (RoundUpPenFragment) target;
                if (fragment.isResumed()) {
                    // Only the changed window from startPosition up to startPosition + itemCount
                    // is searched. For example, start 2 with count 3 looks at indices 2, 3 and 4,
                    // and the first PenSummary there whose penId equals the fragment's pen
                    // argument is the one bound.
                    List selection = choiceSource.subList(startPosition, startPosition + itemCount);
                    PenSummary pen = null;
                    if (selection != null) {
                        Iterator iterator = selection.iterator();
                        while (iterator.hasNext()) {
                            PenSummary penSummary = (PenSummary) iterator.next();
                            // The pen argument is read again for each element. If it is null, no
                            // element matches and nothing is bound.
                            Long selectedPenId = fragment.getPenArgs().getValue();
                            if (selectedPenId != null && penSummary.penId == selectedPenId.longValue()) {
                                pen = penSummary;
                                break;
                            }
                        }
                    }
                    if (pen != null) {
                        ButtonRowBinding2 binding = fragment.binding;
                        if (binding == null) {
                            // throwUninitializedPropertyAccessException always throws, so the
                            // following throw null is never reached; a binding that was never set
                            // fails here with a Kotlin exception that names "binding".
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.bindItem(pen);
                    }
                } else if (fragment.isRemoving()) {
                    ((ObservableArrayList) choiceSource).removeOnListChangedCallback(this);
                }
                break;
            }
            default:
                super.onItemRangeChanged(choiceSource, startPosition, itemCount);
        }
    }


    @Override
    public void onItemRangeInserted(ObservableList choiceSource, int position, int itemCount) {
        switch (caseId) {
           case 9: {
                RoundUpPenFragment fragment = (RoundUpPenFragment) target;
                if (fragment.isResumed()) {
                    List selection = choiceSource.subList(position, position + itemCount);
                    PenSummary pen = null;
                    if (selection != null) {
                        Iterator iterator = selection.iterator();
                        while (iterator.hasNext()) {
                            PenSummary penSummary = (PenSummary) iterator.next();
                            Long selectedPenId = fragment.getPenArgs().getValue();
                            if (selectedPenId != null && penSummary.penId == selectedPenId.longValue()) {
                                pen = penSummary;
                                break;
                            }
                        }
                    }
                    if (pen != null) {
                        ButtonRowBinding2 binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.bindItem(pen);
                    }
                } else if (fragment.isRemoving()) {
                    ((ObservableArrayList) choiceSource).removeOnListChangedCallback(this);
                }
                break;
            }
            case 10:
                // If getSessionViewModel().isIdalEntry() is false, the method returns at once.
                // Neither path of case 10 calls the base class.
                if (!((VaccinationSetupDrugsFragment) target).getSessionViewModel().isIdalEntry()) {
                    return;
                }
                // New entries without a quantity get the default amount
                for (int i = position; i < position + itemCount; ++i) {
                    // Each inserted index is checked: position 4 with count 2 checks 4 and 5. An
                    // entry that already has a quantity keeps it, and the cast requires every
                    // inserted element to be a DrugEntryForm.
                    DrugEntryForm drugEntry = (DrugEntryForm) choiceSource.get(i);
                    if (drugEntry.quantity.get() == null) {
                        drugEntry.setQuantity(0.2f);
                    }
                }
                break;
            default:
                // Cases other than 9 and 10 leave insert handling entirely to
                // DatabaseCallbackBase.
                super.onItemRangeInserted(choiceSource, position, itemCount);
        }
    }
}
