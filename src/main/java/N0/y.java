package N0;

import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import adapter.TreatmentDetailsAdapter;

/**
 * List-change callbacks of the app's adapters; the kind selects the adapter.
 * <ul>
 * <li>1: the drug entries of a TreatmentDetailsAdapter. Entry rows follow the header row when the
 * adapter shows a treatment step, so positions are shifted by one then.</li>
 * <li>2: the color groups of a PigColorGroupAdapter, whose rows are redrawn whole on every change.</li>
 * </ul>
 */
public final class y extends ObservableList.OnListChangedCallback {
    public final Object target;
    public final int kind;

    public y(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    private TreatmentDetailsAdapter adapter() {
        if (kind != 1) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        return (TreatmentDetailsAdapter) target;
    }

    /**
     * Kind 2 redraws the whole list for any change and returns true; other kinds return false.
     */
    private boolean redrawWhole() {
        if (kind != 2) {
            return false;
        }
        ((RecyclerView.Adapter) target).notifyDataSetChanged();
        return true;
    }

    private int offset(TreatmentDetailsAdapter adapter) {
        return adapter.treatment != null ? 1 : 0;
    }

    @Override
    public void onChanged(ObservableList sender) {
        if (redrawWhole()) {
            return;
        }
        adapter().notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
        if (redrawWhole()) {
            return;
        }
        TreatmentDetailsAdapter adapter = adapter();
        adapter.notifyItemRangeChanged(positionStart + offset(adapter), itemCount);
    }

    @Override
    public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
        if (redrawWhole()) {
            return;
        }
        TreatmentDetailsAdapter adapter = adapter();
        adapter.notifyItemRangeInserted(positionStart + offset(adapter), itemCount);
    }

    @Override
    public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
        if (redrawWhole()) {
            return;
        }
        // Moved ranges are redrawn whole, as RecyclerView has no ranged move.
        adapter().notifyDataSetChanged();
    }

    @Override
    public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
        if (redrawWhole()) {
            return;
        }
        TreatmentDetailsAdapter adapter = adapter();
        adapter.notifyItemRangeRemoved(positionStart + offset(adapter), itemCount);
    }
}
