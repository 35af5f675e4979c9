/*
 * Two pen-list callbacks keyed by item id: one for a changed item, one for a removed item.
 */
package app.ui2;

import app.weight.filter.RfidReaderController;

public interface PigEventListener {
    void onItemChanged(PenListFragment penListFragment, RfidReaderController rfidReaderController, long id);

    void onItemRemoved(PenListFragment penListFragment, long id);
}
