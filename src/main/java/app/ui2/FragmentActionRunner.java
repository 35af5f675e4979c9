/*
 * Sync listener that refreshes the screen or view model it was built for once a sync finishes. The
 * kind number fixes how the untyped target is cast and what is refreshed. Kind and target type
 * must therefore match, or onSyncFinished fails with a ClassCastException. Sync start triggers
 * nothing.
 */
package app.ui2;

import app.api.action.SyncListener;
import app.ui.binding.ActionButtonsBinding5;
import app.model.Pen;
import app.core.FeedingTask;
import app.ui4.PenReminderKind;
import app.pigs.DetailViewModel;
import app.pigs.PigDetailViewModel3;
import app.pigs.PigListViewModel2;
import eu.renrinex.android.fragment.ArtificialInseminationFragment;
import eu.renrinex.android.fragment.PerformableActionListFragment;
import eu.renrinex.android.fragment.RecoverLostEarTagFragment;
import eu.renrinex.android.fragment.TransportWithdrawalPeriodFragment;
import eu.renrinex.android.fragment.VaccinationPigListFragment;
import kotlin.jvm.internal.Reflection;

public final class FragmentActionRunner implements SyncListener {
    /**
     * Fixes how onSyncFinished treats target. 0 is artificial insemination, 1 location selection,
     * 2 pig detail view model, 3 RFID scan, 4 action list, 5 lost ear tag recovery, 6 round-up
     * list, 7 action buttons binding, 8 vaccination list, and any other value the pig pager.
     */
    public final int kind;
    /**
     * Holds a fragment, view model or binding whose type must match kind. It is cast only inside
     * onSyncFinished.
     */
    public final Object target;

    public FragmentActionRunner(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind 7 keeps only the binding; the fragment argument is not stored, because the later check
     * calls TransportWithdrawalPeriodFragment statically.
     */
    public FragmentActionRunner(TransportWithdrawalPeriodFragment transportWithdrawalPeriodFragment, ActionButtonsBinding5 actionButtonsBinding5) {
        this.kind = 7;
        this.target = actionButtonsBinding5;
    }

    /**
     * No case exists, so a starting sync changes nothing for any kind.
     */
    @Override // app.api.action.SyncListener
    public final void onSyncStarted() {
        switch (this.kind) {
        }
    }

    private final void disableButtons() {
    }

    private final void dismissDialog() {
    }

    private final void enableButtons() {
    }

    private final void hideProgress() {
    }

    private final void refreshList() {
    }

    private final void reloadData() {
    }

    private final void resetState() {
    }

    private final void showEmptyState() {
    }

    private final void updateTitle() {
    }

    @Override // app.api.action.SyncListener
    public final void onSyncFinished() {
        switch (this.kind) {
            case 0:
                ArtificialInseminationFragment artificialInseminationFragment = (ArtificialInseminationFragment) this.target;
                ((DetailViewModel) artificialInseminationFragment.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(DetailViewModel.class))).setPig(PenReminderKind.session.getCurrentLocation(artificialInseminationFragment.requireContext()));
                return;
            case 1:
                ((LocationSelectionFragment) this.target).applySelection(false);
                return;
            case 2:
                ((PigDetailViewModel3) this.target).refresh();
                return;
            case 3:
                RfidTagScanFragment rfidTagScanFragment = (RfidTagScanFragment) this.target;
                // Pushes the pen's current RFID tag into refreshTrigger, so the scan screen sees
                // the tag as it stands after the sync.
                rfidTagScanFragment.refreshTrigger.setValue(rfidTagScanFragment.getPen().getRfidTag());
                return;
            case 4:
                PerformableActionListFragment performableActionListFragment = (PerformableActionListFragment) this.target;
                // Only a resumed fragment re-observes its action list; otherwise the finished sync
                // leaves the list as it is.
                if (performableActionListFragment.isResumed()) {
                    performableActionListFragment.getActionListViewModel().observe(performableActionListFragment.requireContext(), performableActionListFragment.selection);
                    return;
                }
                return;
            case 5:
                RecoverLostEarTagFragment recoverLostEarTagFragment = (RecoverLostEarTagFragment) this.target;
                PigListViewModel2 scanViewModel = recoverLostEarTagFragment.getScanViewModel();
                // The pig value is read now and handed to FeedingTask with mode 2. The task is
                // queued through submitRunnable rather than run inline.
                Pen pen = scanViewModel.pigLiveData.getValue();
                PenReminderKind.submitRunnable(new FeedingTask(scanViewModel, 2, pen));
                return;
            case 6:
                ((RoundUpListFragment) this.target).setRefreshing(false);
                return;
            case 7:
                ((ActionButtonsBinding5) this.target).setFirstState(TransportWithdrawalPeriodFragment.canCreateDrugAdministration());
                return;
            case 8:
                // Queues a VaccinationPigListRunnable of kind 0 for the fragment instead of
                // reloading here.
                PenReminderKind.submitRunnable(new VaccinationPigListRunnable((VaccinationPigListFragment) this.target, 0));
                return;
            default:
                ((PigPagerFragment) this.target).loadEntityIds();
                return;
        }
    }
}
