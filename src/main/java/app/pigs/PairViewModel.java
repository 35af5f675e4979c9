package app.pigs;

/**
 * Stores a pair of two values.
 */
public class PairViewModel extends androidx.lifecycle.ViewModel {
    /**
     * There is no logic here, and callers set and observe the two holders directly.
     */
    public final androidx.lifecycle.MutableLiveData firstData = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData secondData = new androidx.lifecycle.MutableLiveData();

    /** The HTML dialog's names for the pair: the model the HTML belongs to (first) and the HTML text (second). */
    public final androidx.lifecycle.MutableLiveData account = firstData;
    public final androidx.lifecycle.MutableLiveData html = secondData;

}
