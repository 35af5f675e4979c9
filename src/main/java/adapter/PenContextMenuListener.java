/*
 * Builds the context menu for one pen row, tied to a fixed pen id. When the adapter has a context
 * menu listener, its owner fragment records the pen as selected, and if the pen's summary is
 * found, the menu is inflated with two items enabled by the pen's quantities.
 */
package adapter;

import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import app.model.state.PenSummary;
import app.ui2.CallbackAdapter;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.RoundUpPenListFragment;

public final class PenContextMenuListener implements View.OnCreateContextMenuListener {
    public final CursorRecyclerAdapter adapter;
    /**
     * Unboxed when the menu opens, so it must be non-null whenever the adapter has a context menu
     * listener.
     */
    public final Long penId;

    public PenContextMenuListener(CursorRecyclerAdapter adapter, int position, Long penId) {
        this.adapter = adapter;
        this.penId = penId;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        CallbackAdapter listener = this.adapter.contextMenuListener;
        if (listener != null) {
            Long id = this.penId;
            long penIdValue = id;
            // The listener's owner is cast to this fragment type, so no other owner may be set.
            RoundUpPenListFragment fragment = (RoundUpPenListFragment) listener.owner;
            // Recorded before the lookup, so the pen stays selected even when no summary is found
            // and no menu is shown.
            fragment.selectedPenId = penIdValue;
            PenSummary summary = fragment.getPenViewModel().findPen(penIdValue);
            if (summary != null) {
                MenuInflater menuInflater = fragment.requireActivity().getMenuInflater();
                menuInflater.inflate(2131623947, menu);
                MenuItem item = menu.findItem(2131296345);
                int totalCount = summary.totalQuantity;
                int doneCount = summary.allocatedQuantity;
                // Enabled while some quantity is not yet allocated: with total 10 and allocated 4,
                // 6 remain and the item is on.
                item.setEnabled(totalCount - doneCount > 0);
                MenuItem item2 = menu.findItem(2131297305);
                int pendingCount = summary.remainingQuantity;
                item2.setEnabled(pendingCount > 0);
                // The title with the remaining count replaces the inflated title only once
                // something is allocated; with allocated 0 the menu's own title stays.
                if (doneCount > 0) {
                    item2.setTitle(fragment.getResources().getQuantityString(R.plurals.pen_context_menu_create_context_menu, pendingCount, Integer.valueOf(pendingCount)));
                }
            }
        }
    }
}
