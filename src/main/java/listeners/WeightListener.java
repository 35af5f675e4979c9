package listeners;

import android.os.Bundle;

import app.weight.filter.WeightRangeFilterFragment;

/**
 * Receives the result of a weighing: the owning fragment, its target fragment and its activity
 * are each told when they implement this.
 */
public interface WeightListener {
    void onWeightResult(WeightRangeFilterFragment weighing, int resultCode, Bundle result);
}
