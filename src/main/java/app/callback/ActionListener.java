package app.callback;

import app.weight.filter.WeighFragment;

/**
 * The host (activity or parent fragment) of a weighing step: told when a tag is read, when the
 * weighing is done and when the weighed values are to be shown.
 */
public interface ActionListener {
    void onTagChanged(WeighFragment weighing, String tag);

    void onWeighingDone(WeighFragment weighing);

    void onShowValues(WeighFragment weighing);
}
