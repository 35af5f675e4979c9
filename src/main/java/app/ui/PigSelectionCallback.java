package app.ui;

import app.ui2.PigSearchFragment;

/**
 * Receives the pig picked in a pig search.
 */
public interface PigSelectionCallback {
    void onPigSearchResult(PigSearchFragment fragment, long pigId);
}
