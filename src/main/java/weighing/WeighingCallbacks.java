package weighing;

/**
 * Receives the running weight of a weighing and its end.
 */
public interface WeighingCallbacks {
    void onWeightUpdate(int weight);

    void onWeighingStopped();
}
