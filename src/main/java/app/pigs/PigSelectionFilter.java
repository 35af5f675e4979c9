/*
 * Tests whether a PigSelection matches, with the current Activity passed along.
 */
package app.pigs;

import android.app.Activity;
import eu.renrinex.android.PigSelection;

public interface PigSelectionFilter {
    boolean matches(Activity activity, PigSelection pigSelection);
}
