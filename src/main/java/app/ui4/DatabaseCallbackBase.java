package app.ui4;

import androidx.databinding.ObservableList;


/**
 * All four range callbacks drop their int arguments and pass only the source to onChanged().
 */
public abstract class DatabaseCallbackBase extends ObservableList.OnListChangedCallback {

    @Override
    public void onItemRangeChanged(ObservableList source, int first, int second) {
        this.onChanged(source);
    }

    @Override
    public void onItemRangeInserted(ObservableList source, int first, int second) {
        this.onChanged(source);
    }

    @Override
    public final void onItemRangeMoved(ObservableList source, int first, int second, int count) {
        this.onChanged(source);
    }

    @Override
    public final void onItemRangeRemoved(ObservableList source, int first, int second) {
        this.onChanged(source);
    }
}
