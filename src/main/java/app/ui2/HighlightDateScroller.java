package app.ui2;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.Date;

/**
 * Scrolls the date list of a DateHighlightListFragment so that the highlighted date sits in the middle of the list, or
 * to the last row when no date is highlighted (as SelectedDateScroller does for the date list dialog).
 */
public final class HighlightDateScroller implements Runnable {
    private final DateHighlightListFragment fragment;
    private final ListView listView;

    public HighlightDateScroller(DateHighlightListFragment fragment, ListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public void run() {
        final Date selectedDate = fragment.adapter.selectedDate;
        if (selectedDate == null) {
            listView.setSelection(listView.getCount() - 1);
            return;
        }
        int position = fragment.adapter.indexOfDate(selectedDate);
        if (position < 0) {
            listView.setSelection(0);
            return;
        }
        final Bundle arguments = fragment.getArguments();
        // The date picker header row shifts every date one position down.
        if (arguments != null && arguments.getBoolean("EnableDatePicker", false)) {
            ++position;
        }
        // Centring uses the first visible child's height as the row height; without a laid out child nothing is
        // selected.
        final View child = listView.getChildAt(0);
        if (child != null) {
            listView.setSelectionFromTop(position, listView.getHeight() / 2 - child.getHeight() / 2);
        }
    }
}
