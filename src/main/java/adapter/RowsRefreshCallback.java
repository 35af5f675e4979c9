package adapter;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Rebinds every row of the adapter when the observed host changes, so the rows show the host's
 * current values.
 */
public final class RowsRefreshCallback extends Observable.OnPropertyChangedCallback {
    public final RecyclerView.Adapter adapter;

    public RowsRefreshCallback(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onPropertyChanged(Observable observable, int propertyId) {
        this.adapter.notifyDataSetChanged();
    }
}
