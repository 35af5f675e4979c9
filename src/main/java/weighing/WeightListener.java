package weighing;

/**
 * Told the running weight of a weighing while it changes (the feed registration keeps the weight of a feeding bag).
 */
public interface WeightListener {
    void onWeightChanged(int weight);
}
