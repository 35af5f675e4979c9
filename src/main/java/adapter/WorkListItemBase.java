package adapter;

import eu.renrinex.android.WorkListActivity;

import app.icons2.FontAwesomeIcon;
import app.livestock.WorkItem;

/**
 * Base for work-list adapters. The work item is fixed at construction and never replaced.
 */
public abstract class WorkListItemBase extends CursorRecyclerAdapter {
    public io.sentry.util.l_2 sentryHelper;
    public FontAwesomeIcon headerMetadata;
    public final WorkItem workItem;

    public WorkListItemBase(WorkListActivity activity, WorkItem workItem) {
        super(activity, null);
        this.workItem = workItem;
    }
}
