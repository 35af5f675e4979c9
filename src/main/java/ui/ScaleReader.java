package ui;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui4.PenReminderKind;
import app.weight.filter.ReadWeightObserver;
import app.weight.filter.ScaleController;

/**
 * The active scale as a scan screen reads it: the reading state of a ReadWeightObserver bound to
 * the fragment's lifecycle (status, weight, stable, the battery reading and the last tag the scale
 * read), the weight unit of the user's settings, and the scale as the ScaleController that a scan
 * pauses and resumes.
 */
public final class ScaleReader implements ScaleController {
    public final Fragment fragment;
    public final ReadWeightObserver observer;
    public final LiveData status;
    public final LiveData weight;
    public final LiveData stable;
    public final MutableLiveData unit = new MutableLiveData();
    public final LiveData battery;
    public final LiveData tag;

    public ScaleReader(Fragment fragment, ScaleReaderListener listener) {
        this.fragment = fragment;
        this.observer = new ReadWeightObserver(fragment, listener);
        this.status = observer.state;
        this.weight = observer.weight;
        this.stable = observer.stable;
        this.battery = observer.lastWeight;
        this.tag = observer.tareRequest;
    }

    /** Forgets what was read before: weight, stability, tag and the weighing target. */
    public void clear() {
        observer.weight.setValue(null);
        observer.stable.setValue(null);
        observer.tareRequest.setValue(null);
        observer.reset();
    }

    @Override
    public void start() {
        unit.setValue(PenReminderKind.session.getUnitOfMeasurement(fragment.requireContext()));
        observer.startReading();
    }

    @Override
    public void stop() {
        observer.stopReading();
    }

    /** Stops reading and reads again after pause milliseconds. */
    @Override
    public void setMode(int pause) {
        stop();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (fragment.getContext() != null) {
                start();
            }
        }, pause);
    }

    @Override
    public boolean isConnected() {
        return Boolean.TRUE.equals(observer.connected.getValue());
    }

    @Override
    public boolean isEnabled() {
        return observer.isReading();
    }

    @Override
    public boolean isBusy() {
        scale.reader.ScaleReader reader = observer.getReader();
        return reader != null && reader.hasBusyState();
    }

    @Override
    public void reset() {
        clear();
    }
}
