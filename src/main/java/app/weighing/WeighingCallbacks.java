package app.weighing;

import androidx.fragment.app.Fragment;

/**
 * A WeightListener that also hears when the weighing screen shows another fragment.
 */
public interface WeighingCallbacks extends WeightListener {
    void onFragmentChanged(Fragment fragment);
}
