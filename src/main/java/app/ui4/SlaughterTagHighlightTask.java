/*
 * When run, asks the activity to highlight the list item whose id is the given entity's id. The id
 * is read when the task runs, not when it is built.
 */
package app.ui4;

import app.pigs.EntityWithFlag;

import eu.renrinex.android.LinkSlaughterTagsActivity;

/**
 * Highlights the list item of a linked slaughter tag.
 */
public final class SlaughterTagHighlightTask implements Runnable {
    public final LinkSlaughterTagsActivity activity;
    public final EntityWithFlag entityWithFlag;

    public SlaughterTagHighlightTask(LinkSlaughterTagsActivity activity, EntityWithFlag entityWithFlag) {
        this.activity = activity;
        this.entityWithFlag = entityWithFlag;
    }

    @Override
    public void run() {
        activity.highlightItemById(entityWithFlag.entity.getId(), true);
    }
}
