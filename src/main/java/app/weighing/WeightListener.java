package app.weighing;

import android.os.Bundle;
import weighing.WeightSelection;

/**
 * Receives the scale readings of a weighing: each change, the confirmed weight and the scale status.
 */
public interface WeightListener {
    void onWeightChanged(WeightSelection weightSelection, int weight, boolean stableMeasurement);

    void onWeightConfirmed(WeightSelection weightSelection, int selectedWeight, Bundle returnArguments);

    void onWeightStatus(int status);
}
