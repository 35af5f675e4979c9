/*
 * Callback for a barn list fragment reporting the id of a picked item.
 */
package app.ui2;

import eu.renrinex.android.fragment.BarnListFragment;

public interface BarnListItemListener {
    void onItemPicked(BarnListFragment barnListFragment, long id);
}
