package app.core;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * The value status of the current sow card. It follows one source value (the card's weight
 * difference) and rates it through the host fragment, a StatusProvider; without a value or a host
 * the status is OK. source is the attached source, kept so the next sow change can detach it.
 */
public final class FormStateHolder extends MediatorLiveData {
    public Object host;
    public LiveData source;

    public final void setState(Object state) {
        setValue(state);
    }
}
