package app.farm;

/**
 * A pig-action form that takes the weight read in the weighing step of the action flow, or has
 * it dropped when the step is skipped.
 */
public interface Weighable {
    void setWeight(WeightEntry weight);

    void clearWeight();
}
