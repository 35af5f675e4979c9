package scale;

import android.os.Bundle;
import weighing.WeightSelection;

/**
 * Receives the weight confirmed in a weighing step.
 */
public interface WeightListener {
    void onFragmentResult(WeightSelection weightSelection, int weight, Bundle arguments);
}
