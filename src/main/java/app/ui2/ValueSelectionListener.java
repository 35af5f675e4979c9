/*
 * A callback that receives a chosen value for a feeder record; the value is a boxed Long.
 */
package app.ui2;

import app.model.FeederRecord;

public interface ValueSelectionListener {
    void onValueSelected(FeederRecord feeder, Long value);
}
