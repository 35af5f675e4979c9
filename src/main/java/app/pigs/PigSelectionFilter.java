package app.pigs;

import activity.Activity2;
import eu.renrinex.android.PigSelection;

/**
 * Tells whether a pig selection matches for the given activity.
 */
public interface PigSelectionFilter {
    boolean matches(Activity2 activity, PigSelection pigSelection);
}
