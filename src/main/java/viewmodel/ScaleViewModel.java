package viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ui.ScaleReader;

/**
 * The scale reading the weighing screens of one activity share: the reader attached last and its
 * state (status, weight, stability, unit, battery and last tag), and whether that tag is the tag
 * of the pig being weighed.
 */
public final class ScaleViewModel extends ViewModel {
    public ScaleReader reader;
    public LiveData status;
    public LiveData weight;
    public LiveData stable;
    public LiveData unit;
    public LiveData battery;
    public LiveData tag;
    public final ObservableBoolean tagMatches = new ObservableBoolean();
}
