/*
 * Reacts to one-shot events on the slaughter tag linking screen. Each change delivers a
 * SingleUseValue whose content is taken and acted on against the activity. Mode 0 handles an
 * EntityWithFlag: it reloads the data, then highlights either the top row or that entity. Any
 * other mode handles a SlaughterTransport: it shows a view, stores the transport's id on the pig
 * adapter and restarts loader 1001.
 */
package app.ui4;

import android.os.Handler;

import androidx.lifecycle.Observer;

import app.db.Model;

import app.model.SlaughterTransport;

import app.pigs.EntityWithFlag;

import app.pigs.SlaughterTagViewModel;

import androidx.loader.app.LoaderManager;

import eu.renrinex.android.LinkSlaughterTagsActivity;


public final class LinkSlaughterObserver implements Observer {
    public final int mode;
    public final LinkSlaughterTagsActivity activity;

    public LinkSlaughterObserver(LinkSlaughterTagsActivity linkSlaughterTagsActivity, int i) {
        this.mode = i;
        this.activity = linkSlaughterTagsActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        LinkSlaughterTagsActivity linkSlaughterTagsActivity = this.activity;
        int i8 = this.mode;
        SingleUseValue singleUseValue = (SingleUseValue) obj;
        switch (i8) {
            case 0:
                int i10 = LinkSlaughterTagsActivity.DEFAULT_ZERO;
                EntityWithFlag entityWithFlag = (EntityWithFlag) singleUseValue.take();
                // A null take() result ends the event without any action.
                if (entityWithFlag != null) {
                    linkSlaughterTagsActivity.reloadData();
                    if (entityWithFlag.flag) {
                        // Both highlight tasks are posted to a Handler, so they run on a later
                        // pass of the looper after reloadData() has returned. Mode 3 of
                        // LinkTagsTask falls through to the top-row highlight.
                        new Handler().post(new LinkTagsTask(linkSlaughterTagsActivity, 3));
                        if (((SlaughterTagViewModel) linkSlaughterTagsActivity.getViewModel(SlaughterTagViewModel.class)).isOverTagLimit()) {
                            // The confirm dialog appears only in the flagged case, and only when
                            // the view model reports the tag limit as exceeded.
                            linkSlaughterTagsActivity.showConfirmDialog();
                        }
                        return;
                    }
                    new Handler().post(new SlaughterTagHighlightTask(linkSlaughterTagsActivity, entityWithFlag));
                    return;
                }
                return;
            default:
                int i11 = LinkSlaughterTagsActivity.DEFAULT_ZERO;
                // The view is made visible (0 is View.VISIBLE) before the value is taken, so it
                // shows even when no transport arrives.
                linkSlaughterTagsActivity.findViewById(2131298519).setVisibility(0);
                Model model = (SlaughterTransport) singleUseValue.take();
                if (model != null) {
                    linkSlaughterTagsActivity.pigAdapter.lastId = model.getId();
                    // restartLoader drops any earlier load under id 1001 and starts a new one,
                    // with the activity as callbacks.
                    LoaderManager.getInstance(linkSlaughterTagsActivity).restartLoader(1001, null, linkSlaughterTagsActivity);
                    linkSlaughterTagsActivity.updateVisibility();
                    return;
                }
                return;
        }
    }
}
