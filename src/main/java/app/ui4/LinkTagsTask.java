/*
 * Runnable that performs one deferred action on the slaughter tag linking activity, chosen by
 * mode. Mode 0 navigates back, 1 navigates up, 2 goes back without a confirmation step, and any
 * other value highlights the top row.
 */
package app.ui4;

import eu.renrinex.android.LinkSlaughterTagsActivity;

public final class LinkTagsTask implements Runnable {
    public final int mode;
    public final LinkSlaughterTagsActivity activity;

    public LinkTagsTask(LinkSlaughterTagsActivity linkSlaughterTagsActivity, int i) {
        this.mode = i;
        this.activity = linkSlaughterTagsActivity;
    }

    @Override
    public final void run() {
        LinkSlaughterTagsActivity linkSlaughterTagsActivity = this.activity;
        switch (this.mode) {
            case 0:
                linkSlaughterTagsActivity.navigateBack();
                return;
            case 1:
                linkSlaughterTagsActivity.navigateUp();
                return;
            case 2:
                LinkSlaughterTagsActivity.onBackPressedWithoutConfirmation(linkSlaughterTagsActivity);
                return;
            default:
                int i8 = LinkSlaughterTagsActivity.DEFAULT_ZERO;
                // LinkSlaughterObserver posts this task with mode 3, which lands here.
                linkSlaughterTagsActivity.highlightTopRow(true);
                return;
        }
    }
}
