package app.ui4;

import android.view.View;

import adapter.TaggedCursorRecyclerAdapter;
import app.ui2.UnsuccessfulTagsFragment;

import eu.renrinex.android.PigGroupActivity;
import eu.renrinex.android.R;

import java.util.List;

/**
 * Runs when leaving the pig group screen with unconfirmed pigs is confirmed: clears the pending
 * pigs and unsuccessful tags, then refreshes the screen.
 */
public final class PigGroupLeaveRefresh implements Runnable {
    public final PigGroupActivity pigGroupActivity;
    public final List pigs;

    public PigGroupLeaveRefresh(PigGroupActivity pigGroupActivity, List pigs) {
        this.pigGroupActivity = pigGroupActivity;
        this.pigs = pigs;
    }

    @Override
    public void run() {
        // Runs from the dialog button that clears the unconfirmed tags (DialogActionListener 17):
        // the list view is reset only if the current fragment shows unsuccessful tags. The
        // refresh below always runs.
        final androidx.fragment.app.Fragment currentFragment = pigGroupActivity.currentFragment();
        if (currentFragment instanceof UnsuccessfulTagsFragment) {
            final UnsuccessfulTagsFragment unsuccessfulTagsFragment = (UnsuccessfulTagsFragment) currentFragment;
            final TaggedCursorRecyclerAdapter listModel = unsuccessfulTagsFragment.getListModel2();
            // The adapter is notified after clearing so that its view matches the emptied
            // list before the view is hidden.
            listModel.items.clear();
            listModel.notifyDataChanged();
            pigGroupActivity.findViewById(R.id.unsuccessful_tags).setVisibility(View.GONE);
        }
        pigs.clear();
        pigGroupActivity.refresh();
    }
}
