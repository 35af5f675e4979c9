package app.helpers;

import androidx.lifecycle.c0_2;

/**
 * Single-method predicate; each implementation decides per argument.
 */
public interface LifecycleFilter {
    boolean test(final c0_2 p0);
}
