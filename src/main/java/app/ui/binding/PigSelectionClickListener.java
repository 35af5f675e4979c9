/*
 * Handles a click in a pig selection popup. In mode 0 it replaces the pig selection with the ids
 * checked in the popup's SelectionTracker; in any other mode it excludes those ids from the
 * selection. Both paths disable the clicked view, update the selection, clear the tracker, dismiss
 * the popup window and then re-enable the view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.PopupWindow;

import app.databinding.adapters.SelectionPopup;
import eu.renrinex.android.PigSelection;

public final class PigSelectionClickListener implements View.OnClickListener {

    /**
     * Must be assigned before the first click, because onClick reads it without a null check.
     */
    public SelectionPopup selectionPopup;
    public final int mMode;

    public PigSelectionClickListener(int mode) {
        this.mMode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mMode) {
            case 0: {
                // Replace the selection with the popup's selected pigs.
                SelectionPopup selectionPopup = this.selectionPopup;
                view.setEnabled(false);
                PigSelection pigSelection = (PigSelection) selectionPopup.selection;
                // Clearing the selection first makes this a replace rather than a merge.
                pigSelection.clear();
                androidx.recyclerview.selection.SelectionTracker actionQueue = selectionPopup.queue;
                pigSelection.addPigIds(actionQueue.getSelection());
                // The tracker is cleared only after its ids have been handed to the selection.
                actionQueue.clearSelection();
                ((PopupWindow) selectionPopup.popup).dismiss();
                view.setEnabled(true);
                break;
            }
            default: {
                // Exclude the popup's selected pigs from the selection.
                SelectionPopup selectionPopup = this.selectionPopup;
                view.setEnabled(false);
                androidx.recyclerview.selection.SelectionTracker actionQueue = selectionPopup.queue;
                androidx.recyclerview.selection.Selection itemCollection = actionQueue.getSelection();
                ((PigSelection) selectionPopup.selection).excludePigIds(itemCollection);
                actionQueue.clearSelection();
                ((PopupWindow) selectionPopup.popup).dismiss();
                view.setEnabled(true);
                break;
            }
        }
    }
}
