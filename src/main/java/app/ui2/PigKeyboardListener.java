/*
 * A list-change callback that ignores what changed and where. Each of its five callbacks makes the
 * pager adapter rebind all of its pages, so inserts, removals, moves and edits of the id list all
 * lead to the same full refresh.
 */
package app.ui2;

import androidx.databinding.ObservableList;

/**
 * Follows the pager's id list (PigPagerViewModel.pigIds): every change of the list refreshes the
 * pages of the pager's adapter.
 */
public final class PigKeyboardListener extends ObservableList.OnListChangedCallback {
    public final PigPagerFragment fragment;
    public final PagerStateAdapter adapter;

    public PigKeyboardListener(PigPagerFragment fragment, PagerStateAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(ObservableList sender) {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
        // The position and count arguments are dropped. A full notifyDataSetChanged keeps the
        // pages right even when an inserted range shifts every position after it.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
        this.adapter.notifyDataSetChanged();
    }
}
