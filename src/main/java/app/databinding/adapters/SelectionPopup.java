package app.databinding.adapters;

import android.widget.PopupWindow;

import androidx.recyclerview.selection.SelectionTracker;

import eu.renrinex.android.PigSelection;

/**
 * The state of the popup that applies the pigs chosen in a list to the pig selection: the selection, the tracker of
 * the chosen pig ids, and the popup to close afterwards (PigSelectionClickListener, CardActionsBinding).
 */
public final class SelectionPopup {
    public final PigSelection selection;
    public final SelectionTracker queue;
    public final PopupWindow popup;

    public SelectionPopup(PigSelection selection, SelectionTracker queue, PopupWindow popup) {
        this.selection = selection;
        this.queue = queue;
        this.popup = popup;
    }
}
