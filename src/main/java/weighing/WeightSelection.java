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

    /** The fragment that opened this step (the step fragment's target fragment). */
    default Fragment getTargetFragment() {
        return asFragment().getTargetFragment();
    }

    /** Closes the step: a step shown as a dialog is dismissed, any other step fragment is removed. */
    default void dismiss() {
        Fragment fragment = asFragment();
        if (fragment instanceof androidx.fragment.app.DialogFragment) {
            ((androidx.fragment.app.DialogFragment) fragment).dismiss();
        } else if (fragment.isAdded()) {
            fragment.getParentFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    /** dismiss under the name the V1 weaning screen uses. */
    default void close() {
        dismiss();
    }
}
