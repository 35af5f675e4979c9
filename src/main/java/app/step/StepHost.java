package app.step;

import android.os.Bundle;

/**
 * The host (parent fragment or activity) of a step in a weighing flow: the step asks it to go on to the next step
 * with the step's result, or to skip the step.
 */
public interface StepHost {
    void nextStep(Bundle result);

    void skipStep(Bundle result);
}
