/*
 * Abstract cursor recycler adapter for a WorkListActivity, fixed to one WorkItem; its handle
 * listener and icon fields stay public and writable.
 */
package adapter;

import eu.renrinex.android.WorkListActivity;

import app.icons2.FontAwesomeIcon;
import app.livestock.WorkItem;

public abstract class WorkListItemBase extends CursorRecyclerAdapter {
    /**
     * Null until assigned from outside; no constructor sets it.
     */
    public io.sentry.util.CursorValueMapper handleListener;
    public FontAwesomeIcon handleIcon;
    public final WorkItem workItem;

    public WorkListItemBase(WorkListActivity activity, WorkItem workItem) {
        super(activity, null);
        this.workItem = workItem;
    }

    /** Rebinds every row, so a new handle listener or icon shows. */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
