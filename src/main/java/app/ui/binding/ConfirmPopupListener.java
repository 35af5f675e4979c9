/*
 * Handles a confirm tap on a popup that deletes pigs from a transport. kind 0 deletes only the
 * rows whose pigId is in the selection tracker's selection; any other kind deletes every pig row
 * of the transport. In both cases the dispatch task runs only when at least one row was deleted,
 * and then the popup is dismissed. provider must be set before the first click.
 */
package app.ui.binding;

import android.view.View;
import android.widget.PopupWindow;

import app.cache.holder.ViewModelFactoryProvider;
import androidx.recyclerview.selection.SelectionTracker;
import app.databinding.adapters.ScreenTask;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.model.Transport;

public final class ConfirmPopupListener implements View.OnClickListener {
    public final int kind;
    public ViewModelFactoryProvider provider;

    public ConfirmPopupListener(int kind) { this.kind = kind; }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ViewModelFactoryProvider p = provider;
                // The view stays disabled from here until the popup has been dismissed.
                view.setEnabled(false);
                // Only remove the pigs whose ids are in the pending selection
                QueryBuilder pigs = ((Transport) p.transport).getPigs(true);
                // Filters the transportPigs table on its pigId column.
                SqlFilter filter = new SqlFilter("transportPigs", "pigId");
                filter.inValues(((SelectionTracker) p.actionQueue).getSelection());
                // delete2 returns a count; when it is 0 nothing matched and the task is skipped.
                if (pigs.having(new SqlFilter[]{filter}).delete2() > 0) {
                    ((Runnable) p.dispatchTask).run();
                }
                ((PopupWindow) p.popup).dismiss();
                view.setEnabled(true);
                break;
            }
            default: {
                ViewModelFactoryProvider p = provider;
                view.setEnabled(false);
                if (((Transport) p.transport).getPigs(true).delete2() > 0) {
                    ((Runnable) p.dispatchTask).run();
                }
                ((PopupWindow) p.popup).dismiss();
                view.setEnabled(true);
                break;
            }
        }
    }
}
