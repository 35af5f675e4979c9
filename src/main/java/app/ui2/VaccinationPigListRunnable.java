/*
 * Runnable for VaccinationPigListFragment with two steps chosen by caseIndex. Index 0 updates the
 * pig progress view model from the current session and pen and then queues an index 1 runnable on
 * the fragment's view. Index 1, and any other index, refreshes the list.
 */
package app.ui2;

import android.view.View;

import eu.renrinex.android.fragment.VaccinationPigListFragment;

import app.model.Pen;
import app.pigs.PigProgressViewModel;
import app.pigs.VaccinationViewModel;

public final class VaccinationPigListRunnable
    implements Runnable
{

    public final int caseIndex;
    public final VaccinationPigListFragment fragment;

    public VaccinationPigListRunnable(VaccinationPigListFragment vaccinationPigListFragment, int caseValue) {
        caseIndex = caseValue;
        fragment = vaccinationPigListFragment;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
        case 0: {
            VaccinationPigListFragment listFragment = fragment;
            PigProgressViewModel viewModel = listFragment.getPigViewModel();
            VaccinationViewModel session = (VaccinationViewModel) listFragment.sessionViewModel.getValue();
            // The value held by totalCount, when present, becomes the id of a new Pen that carries
            // only that id; with no value, updateProgress receives a null pen.
            Number penId = viewModel.totalCount.getValue();
            Pen pen;
            if (penId != null) {
                long id = penId.longValue();
                pen = new Pen();
                pen.setId(id);
            } else {
                pen = null;
            }
            viewModel.updateProgress(session, pen);
            View view = listFragment.getView();
            if (view != null) {
                // Posting defers the refresh to a later pass of the UI thread's message queue,
                // after updateProgress has returned; with no view, no refresh is queued.
                view.post(new VaccinationPigListRunnable(listFragment, 1));
            }
            return;
        }

        default:
            fragment.refreshList(true);
            return;
        }
    }
}
