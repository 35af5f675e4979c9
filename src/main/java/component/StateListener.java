package component;

import app.weight.filter.WeighFragment;

/**
 * Told how a weighing step ended: with a result, cancelled or dismissed.
 */
public interface StateListener {
    void onDialogResult(WeighFragment weighFragment, String step);

    void onFragmentCancelled(WeighFragment weighFragment);

    void onFragmentDismissed(WeighFragment weighFragment);
}
