package weighing;

import app.model.Pen;
import app.model.Pig;
import app.weight.filter.ScaleController;
import app.weight.filter.WeighFragment;
import android.os.Bundle;
import ui.WeighingResultListener;

/**
 * The V1 weaning-finished screen as host of a weighing step (app.callback.ActionListener, under the names that screen
 * implements): onScanError gets a read tag, onTagReady the return to scanning, onScanStarted a weighing left without a
 * valid weight; onDestinationResult gets an entered weight (WeighingResultListener). It also decides whether a scanned
 * pen or sow may be used in the weighing.
 */
public interface ActionListener extends app.callback.ActionListener, WeighingResultListener {
    int checkPenAllowed(ScaleController scaleController, Pen pen);

    int checkSowAllowed(ScaleController scaleController, Pig pig, int button);

    void onScanError(WeighFragment weighing, String tag);

    void onTagReady(WeighFragment weighing);

    void onScanStarted(WeighFragment weighing);

    void onDestinationResult(WeightSelection source, int weight, Bundle extras);

    @Override
    default void onWeighingResult(WeightSelection source, int weight, Bundle extras) {
        onDestinationResult(source, weight, extras);
    }

    @Override
    default void onTagChanged(WeighFragment weighing, String tag) {
        onScanError(weighing, tag);
    }

    @Override
    default void onWeighingDone(WeighFragment weighing) {
        onTagReady(weighing);
    }

    @Override
    default void onShowValues(WeighFragment weighing) {
        onScanStarted(weighing);
    }
}
