package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

/**
 * Scrolls a date list so that the fragment's selected date sits in the middle of the list, or to the last row when no
 * date is selected.
 */
public final class SelectedDateScroller implements Runnable {
    private final DateListDialogFragment dateListFragment;
    private final ListView listView;

    public SelectedDateScroller(DateListDialogFragment dateListFragment, ListView listView) {
        this.dateListFragment = dateListFragment;
        this.listView = listView;
    }

    @Override
    public void run() {
        final java.util.Date selectedDate = dateListFragment.adapter.selectedDate;
        if (selectedDate != null) {
            int position = dateListFragment.adapter.indexOfDate(selectedDate);
            if (position < 0) {
                listView.setSelection(0);
                return;
            }
            final Bundle arguments = dateListFragment.getArguments();
            // The date picker row shifts every date one position down
            if (arguments != null ? arguments.getBoolean("EnableDatePicker", false) : false) {
                ++position;
            }
            // Centring uses the first visible child's height as the row height. Example: a
            // list 800 tall with rows 100 tall gives an offset of 400 - 50 = 350, so the
            // row's middle sits at 400. If no child is laid out yet, nothing is selected.
            final View child = listView.getChildAt(0);
            if (child != null) {
                listView.setSelectionFromTop(position, listView.getHeight() / 2 - child.getHeight() / 2);
            }
        } else {
            listView.setSelection(listView.getCount() - 1);
        }
    }
}
