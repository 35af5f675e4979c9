/*
 * Observers that each fold one input into the WeightFieldState held by a StatusLiveData. Each
 * reads the current state and posts a new one. Kinds 0 and 1 update the weight or the enabled flag
 * unless the state is weight-only or loading. Kind 2 enters or leaves loading from a countdown
 * timer, and any other kind rebuilds from a number only when there is no state or it is
 * weight-only.
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.pigs.RemainingSecondsTimer;

public final class StateObserver implements Observer {
    public final int kind;
    public final StatusLiveData liveData;

    /**
     * Despite its name, the int parameter is the kind selector.
     */
    public StateObserver(StatusLiveData statusLiveData, int weightOnly) {
        this.kind = weightOnly;
        this.liveData = statusLiveData;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.kind) {
            case 0: {
                Integer num = (Integer) o;
                StatusLiveData statusLiveData = this.liveData;
                WeightFieldState weightFieldState = (WeightFieldState) statusLiveData.getValue();
                // Inputs are ignored while the state is weight-only or loading. A missing state
                // goes on with enabled read as false.
                if ((weightFieldState != null && weightFieldState.isWeightOnly) || (weightFieldState != null && weightFieldState.isLoading)) {
                    return;
                }
                statusLiveData.setValue(new WeightFieldState(num, weightFieldState != null && weightFieldState.isEnabled, false, null));
                return;
            }
            case 1: {
                Boolean bool = (Boolean) o;
                StatusLiveData statusLiveData2 = this.liveData;
                WeightFieldState weightFieldState2 = (WeightFieldState) statusLiveData2.getValue();
                if ((weightFieldState2 != null && weightFieldState2.isWeightOnly) || (weightFieldState2 != null && weightFieldState2.isLoading)) {
                    return;
                }
                // A null Boolean counts as disabled, and the weight is carried over from the
                // previous state.
                statusLiveData2.setValue(new WeightFieldState(weightFieldState2 == null ? null : weightFieldState2.weight, bool != null && bool.booleanValue(), false, null));
                return;
            }
            case 2: {
                RemainingSecondsTimer remainingSecondsTimer = (RemainingSecondsTimer) o;
                StatusLiveData statusLiveData3 = this.liveData;
                WeightFieldState weightFieldState3 = (WeightFieldState) statusLiveData3.getValue();
                // Weight-only states ignore the timer. A timer posts its position as the weight,
                // true for both flags and its seconds left; a null timer leaves loading but keeps
                // the weight and enabled flag.
                if (weightFieldState3 == null || !weightFieldState3.isWeightOnly) {
                    if (remainingSecondsTimer != null) {
                        statusLiveData3.setValue(new WeightFieldState(Integer.valueOf(remainingSecondsTimer.position), true, true, remainingSecondsTimer.secondsLeft));
                        return;
                    } else {
                        statusLiveData3.setValue(new WeightFieldState(weightFieldState3 == null ? null : weightFieldState3.weight, weightFieldState3 != null && weightFieldState3.isEnabled, false, null));
                        return;
                    }
                }
                return;
            }
            default: {
                Integer num2 = (Integer) o;
                StatusLiveData statusLiveData4 = this.liveData;
                WeightFieldState weightFieldState4 = (WeightFieldState) statusLiveData4.getValue();
                // A non-weight-only state ignores the number; otherwise the state is rebuilt with
                // the one-argument constructor.
                if (weightFieldState4 == null || weightFieldState4.isWeightOnly) {
                    statusLiveData4.setValue(new WeightFieldState(num2));
                    return;
                }
                return;
            }
        }
    }
}
