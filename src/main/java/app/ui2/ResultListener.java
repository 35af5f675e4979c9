package app.ui2;

import app.model.PigObservation;

/**
 * Implementations get each scan result together with the sink that received it.
 */
public interface ResultListener {
    /**
     * Called with a result that the sink received.
     *
     * @param sink        The sink that received the result.
     * @param observation The scan result.
     */
    void onResult(ObservationsFragment sink, PigObservation observation);
}
