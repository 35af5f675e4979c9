package app.pigs;

/**
 * Stores a pair of two values.
 */
public class PairViewModel extends androidx.lifecycle.c0_2 {
    /**
     * There is no logic here, and callers set and observe the two holders directly.
     */
    public final androidx.lifecycle.K_2 firstData = new androidx.lifecycle.K_2();
    public final androidx.lifecycle.K_2 secondData = new androidx.lifecycle.K_2();

}
