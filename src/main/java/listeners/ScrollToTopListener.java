package listeners;

import android.widget.AbsListView;
import android.widget.ListView;

import eu.renrinex.android.LinkSlaughterTagsActivity;

/**
 * Waits for the smooth scroll to the top of the list to stop, then detaches itself and highlights
 * the top row.
 */
public final class ScrollToTopListener implements AbsListView.OnScrollListener {
    public final LinkSlaughterTagsActivity activity;
    public final ListView listView;

    public ScrollToTopListener(LinkSlaughterTagsActivity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            listView.setOnScrollListener(null);
            // false: the row is on screen now, so no second scroll is started.
            activity.highlightTopRow(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
