package app.ui2;

import app.weight.filter.RfidReaderController;

/**
 * Host of a pen list: told when a pen is picked (by tap or pen tag) or removed from the selection.
 */
public interface PenEventListener {
    void onItemChanged(PenListFragment fragment, RfidReaderController readerController, long penId);

    void onItemRemoved(PenListFragment fragment, long penId);
}
