package ui;

import android.os.Bundle;
import weighing.WeightSelection;

/**
 * Receives the weight confirmed in a weighing step, with the step's arguments.
 */
public interface WeighingResultListener {
    void onWeighingResult(WeightSelection source, int weight, Bundle extras);
}
