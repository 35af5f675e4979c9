package app.ui;

import app.ui2.PigSearchFragment;

/**
 * Receives the pig picked in a pig search.
 */
public interface PigSelectionCallback extends app.ui2.ItemSelectionListener {
    void onPigSearchResult(PigSearchFragment fragment, long pigId);

    /** onPigSearchResult under the name the search list tells its activity by (ItemSelectionListener). */
    @Override
    default void onSelected(PigSearchFragment fragment, long id) {
        onPigSearchResult(fragment, id);
    }
}
