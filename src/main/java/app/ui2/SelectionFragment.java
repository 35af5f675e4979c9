/*
 * Base list fragment that links a recyclerview-selection tracker with a cursor adapter. In
 * onViewCreated the list is ensured, a tracker is obtained from createSelection and restored from
 * any saved bundle, and its selection is handed to the adapter. The tracker state is saved again
 * in onSaveInstanceState.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import adapter.CursorRecyclerAdapter;
import app.helpers.AppHelper;


public class SelectionFragment<K, I> extends RecyclerListFragment {
    /**
     * Null until onViewCreated runs, and null afterwards as well if createSelection returns null.
     */
    public androidx.recyclerview.selection.SelectionTracker selectionTracker;
    public final ActivityHost listener = new ActivityHost(0, this);
    /**
     * Must be assigned before onViewCreated to receive the tracker's selection; an adapter set
     * later is not given it here.
     */
    public CursorRecyclerAdapter observer;

    public androidx.recyclerview.selection.SelectionTracker createSelection(Bundle bundle) {
        // The base version returns null, which leaves selection off and sets the adapter's
        // selection to null.
        return null;
    }

    public void onItemStateChanged(int id, Object obj) {
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        androidx.recyclerview.selection.SelectionTracker actionQueue = this.selectionTracker;
        // Without a tracker, only the superclass state is saved.
        if (actionQueue != null) {
            actionQueue.onSaveInstanceState(bundle);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The list is ensured before createSelection, and the tracker is restored before its
        // selection reaches the adapter.
        ensureList();
        androidx.recyclerview.selection.SelectionTracker createSelection = createSelection(bundle);
        this.selectionTracker = createSelection;
        // A null bundle means a fresh start, so there is nothing to restore.
        if (createSelection != null && bundle != null) {
            createSelection.onRestoreInstanceState(bundle);
        }
        CursorRecyclerAdapter cursorRecyclerAdapter = this.observer;
        if (cursorRecyclerAdapter != null) {
            androidx.recyclerview.selection.SelectionTracker actionQueue2 = this.selectionTracker;
            cursorRecyclerAdapter.selection = actionQueue2 != null ? actionQueue2.getSelection() : null;
        }
    }
}
