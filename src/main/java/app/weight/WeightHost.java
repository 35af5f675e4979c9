package app.weight;

/** An activity told when the weight of a reading changes (WeightModule.onWeightChanged). */
public interface WeightHost {
    void onWeightChanged(WeightSelection selection, int recordId, boolean all);
}
