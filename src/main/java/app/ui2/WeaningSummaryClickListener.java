/*
 * Click listener for the weaning intermediate summary, with one behaviour per kind. Kind 0 closes
 * the flow, first queueing a sync when wean actions are waiting and a sync can start. Kind 1
 * scrolls to the progress bar. Kind 2 opens the weaned sows, either as a single pig's info screen
 * or as a list. Kinds 3, 4 and the default open other summaries, and kinds 5 and 6 set the view
 * model's pig selection before navigating.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.config.RuntimeFlags;
import app.farm.util.JsonHelpers;
import app.model.Pen;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.ui.binding.WeaningIntermediateSummaryBinding;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.activity.PigInfoActivity;
import eu.renrinex.android.fragment.WeaningIntermediateSummaryFragment;
import eu.renrinex.android.synchronization.SyncWorker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import eu.renrinex.android.R;

public final class WeaningSummaryClickListener implements View.OnClickListener {
    public final int kind;
    public final WeaningIntermediateSummaryFragment fragment;

    public WeaningSummaryClickListener(WeaningIntermediateSummaryFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        WeaningIntermediateSummaryFragment fragment = this.fragment;
        switch (i) {
            case 0:
                fragment.getWeaningViewModel();
                Context context = fragment.requireContext();
                // Sync recorded wean actions right away, unless the system property switches this off
                if (DatabaseTables.API_ACTIONS.where("apiActions.type=?", new Object[]{"leeo/v2/wean"}).count(null) > 0
                        && !Intrinsics.areEqual(System.getProperty(RuntimeFlags.SKIP_SYNC_PROPERTY), "Enabled")
                        && JsonHelpers.isNetworkConnected(context) && !SyncWorker.hasPendingSync(context)) {
                    SyncWorker.enqueueSync(context);
                }
                // The activity is finished whether or not a sync was queued, and a detached
                // fragment just skips this step.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                break;
            case 1:
                // prepareForScroll runs first, and only then is the target read from the progress
                // bar's current Y.
                fragment.prepareForScroll();
                WeaningIntermediateSummaryBinding weaningIntermediateSummaryBinding = fragment.binding;
                // The binding must be set by the time of a click, or the Kotlin uninitialized
                // property exception is thrown.
                if (weaningIntermediateSummaryBinding != null) {
                    int y = (int) weaningIntermediateSummaryBinding.progressBar.getRoot().getY();
                    weaningIntermediateSummaryBinding.scrollContainer.smoothScrollTo(0, y);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 2:
                // Exactly one pig opens its info activity with the id as an extra; zero or several
                // pigs go to the weaned sows list.
                if (fragment.getWeaningViewModel().pigIds.size() == 1) {
                    fragment.startActivity(new Intent(fragment.requireContext(), (Class<?>) PigInfoActivity.class).putExtra("nl.leeo.extra.PIG_ID", ((Number) CollectionsKt.first(fragment.getWeaningViewModel().pigIds)).longValue()));
                    break;
                } else {
                    fragment.navigate(new ShowWeanedSowsArgs());
                    break;
                }
            case 3:
                fragment.navigate(new PigListArgs());
                break;
            case 4:
                fragment.navigate(new WeightSummaryArgs());
                break;
            case 5:
                Pen pen = (Pen) fragment.getWeaningViewModel().selectedPenLive.getValue();
                // With no selected pen, the click does nothing.
                if (pen != null) {
                    // The selection is replaced with the selected pen's pigs before navigating.
                    fragment.getWeaningViewModel().setPigSelection(fragment.requireContext(), PigSelection.ofPens(pen.getId()));
                    fragment.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action581));
                    break;
                }
                break;
            case 6:
                // Clears the pig selection before navigating.
                fragment.getWeaningViewModel().setPigSelection(fragment.requireContext(), null);
                fragment.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action57b));
                break;
            default:
                // Any kind above 6 or below 0 navigates to the day summary.
                fragment.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.daySummary));
                break;
        }
    }
}
