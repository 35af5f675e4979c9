/*
 * Predicate on a ViewModel: test returns true when it matches.
 */
package app.helpers;

import androidx.lifecycle.ViewModel;

public interface LifecycleFilter {
    boolean test(final ViewModel p0);
}
