package weighing;

import androidx.fragment.app.Fragment;

/**
 * A weighing step shown as a fragment (manual weight entry, scale reading): its host is told the
 * weight through its own listener and reaches the step's fragment through this interface.
 */
public interface WeightSelection {
    /** The weight shown in the step was cleared. */
    void onWeightCleared();

    /** The fragment that shows this step. */
    Fragment asFragment();

    default Fragment getFragment() {
        return asFragment();
    }

    default Fragment getOwnerFragment() {
        return asFragment();
    }
}
