package helpers;

import app.pigs.BaseContextViewModel;

/**
 * Condition of a flow step: when it is met for the flow's view model, the step has nothing to ask
 * and the flow passes over it.
 */
public interface StepCondition {
    boolean isMet(BaseContextViewModel model);
}
