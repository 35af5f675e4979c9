/*
 * MediatorLiveData with two uses. The view model constructor merges canSubmit and canCancel into a
 * Boolean ready value, recomputed by updateReady when either source changes, which
 * RfidReaderController observes. The single-source constructor hands updates to a
 * TemperatureObserver and exposes updateProgress, which publishes an integer quotient or null.
 */
package app.weight.filter;

import androidx.annotation.NonNull;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.pigs.DeviceSyncViewModel;
import app.pigs.TemperatureObserver;
import app.ui2.ObserverWrapper;

import java.util.Objects;

public class ScanProgressViewModel extends MediatorLiveData {
    public final MutableLiveData enabledData;
    public MutableLiveData pausedData;

    public ScanProgressViewModel(@NonNull DeviceSyncViewModel viewModel)
    {
        super();

        Objects.requireNonNull(viewModel, "viewModel");

        this.enabledData = viewModel.canSubmit;
        this.pausedData = viewModel.canCancel;

        this.addSource(this.enabledData, new ObserverWrapper(11, new ReaderStateAction(this, 0)));
        this.addSource(this.pausedData, new ObserverWrapper(11, new ReaderStateAction(this, 1)));
    }

    public ScanProgressViewModel(MutableLiveData source)
    {
        this.enabledData = source;
        this.addSource(source, new TemperatureObserver(this, 1));
    }

    public void updateProgress(Integer repeats, Integer mask)
    {
        // Null inputs or a repeat count of zero or less publish null, so no division by zero
        // happens.
        if (repeats == null || mask == null || repeats <= 0) {
            this.setValue(null);
            return;
        }

        // Integer division: mask 3000 over 5 repeats gives 600 and is published; over 10 repeats
        // it gives 300, which becomes null.
        int progress = mask / repeats;

        // values below 500 are not reported
        this.setValue(progress >= 500 ? Integer.valueOf(progress) : null);
    }

    public void updateReady()
    {
        Boolean enabled = (Boolean) this.enabledData.getValue();
        Boolean paused = (Boolean) this.pausedData.getValue();

        // Example: enabled true with paused null or false gives true; paused true, or enabled null
        // or false, gives false.
        this.setValue(enabled != null && enabled && (paused == null || !paused));
    }
}
