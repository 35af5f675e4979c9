package app.handlers;

/**
 * Weight handler variable of the pig group card layout (PigGroupCardBindingBase.setWeightHandler).
 * The layout binds no expression to it.
 */
public interface WeightHandler {
}
