package app.ui2;

import androidx.lifecycle.Observer;

import app.ui.ObservableCallback;

/**
 * Source observer of the weighing action LiveData: any change of a merged source recomputes the
 * action the same way a change of the selected state does.
 */
public final class MergeSource implements Observer {
    private final ObservableCallback recompute;

    public MergeSource(ObservableCallback recompute) {
        this.recompute = recompute;
    }

    @Override
    public void onChanged(Object value) {
        this.recompute.onPropertyChanged(null, 0);
    }
}
