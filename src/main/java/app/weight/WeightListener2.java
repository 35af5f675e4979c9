package app.weight;

/** An activity told when the current weight is taken as the tare (WeightModule.applyTare). */
public interface WeightListener2 {
    void onTareApplied(int weight);
}
