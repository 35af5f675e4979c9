package components;

import androidx.lifecycle.Observer;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.fragment.TransportPenListFragment;
import eu.renrinex.android.fragment.TransportPigListFragment;
import eu.renrinex.android.fragment.TransportRecentTreatmentListFragment;

import java.util.List;

import adapter.MultiTypeAdapter2;

/**
 * Live data observers of the transport screens; the kind selects what a new value updates.
 */
public final class LiveDataObserver implements Observer {
    public final int kind;
    public final Object target;

    public LiveDataObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 21: {
                // The selection callback moves from the previous selection to the new one, as
                // onViewCreated does for the selection held at that time.
                TransportPenListFragment fragment = (TransportPenListFragment) this.target;
                if (fragment.selection != null) {
                    fragment.selection.removeOnPropertyChangedCallback(fragment.selectionCallback);
                }
                fragment.selection = (PigSelection) value;
                if (fragment.selection != null) {
                    fragment.selection.addOnPropertyChangedCallback(fragment.selectionCallback);
                }
                return;
            }
            case 22:
                // A changed pig count of the transport reloads the tailboard's pig list.
                ((TransportPigListFragment) this.target).restartLoader(false);
                return;
            case 23:
                // New results replace the rows of the treatment list.
                ((MultiTypeAdapter2) this.target).setItems((List) value);
                return;
            case 24:
                // Progress is shown while the recent treatments are loading.
                ((TransportRecentTreatmentListFragment) this.target).setProgressShown(Boolean.TRUE.equals(value));
                return;
            default:
                throw new IllegalArgumentException("Unknown observer kind " + this.kind);
        }
    }
}
