/*
 * One-shot scroll listener for a ListView. It ignores scroll progress, and the first time the list
 * reports the idle state it unregisters itself and posts a call that highlights the stored item id
 * in the activity, passing false as the second argument.
 */
package app.ui4;

import android.widget.AbsListView;
import android.widget.ListView;

import eu.renrinex.android.LinkSlaughterTagsActivity;

public final class ListScrollSelectionListener implements AbsListView.OnScrollListener {
    public final LinkSlaughterTagsActivity activity;
    public final ListView listView;
    public final long selectedId;

    public ListScrollSelectionListener(final LinkSlaughterTagsActivity activity, final ListView listView, final long selectedId) {
        this.activity = activity;
        this.listView = listView;
        this.selectedId = selectedId;
    }

    @Override
    public void onScroll(final AbsListView absListView, final int n, final int n2, final int n3) {
    }

    @Override
    public void onScrollStateChanged(final AbsListView absListView, final int i) {
        // Once scrolling has come to rest, stop listening and post the follow-up work
        if (i == 0) {
            final ListView listView = this.listView;
            // State 0 is SCROLL_STATE_IDLE. Removing the listener here means later scrolls no
            // longer trigger the highlight.
            listView.setOnScrollListener(null);
            // Posting runs the highlight later on the UI thread instead of inside the scroll
            // callback.
            listView.post(() -> this.activity.highlightItemById(this.selectedId, false));
        }
    }
}
