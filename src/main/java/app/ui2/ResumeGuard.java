/*
 * Refreshes the pager adapter on a state change only once the pager fragment has reached RESUMED.
 * An earlier change makes it register itself on the sender list again, so the next change is
 * checked.
 */
package app.ui2;

import app.databinding.runtime.ChoiceSource;
import app.databinding.runtime.ObservableList;
import app.ui4.DatabaseCallbackBase;

public final class ResumeGuard extends DatabaseCallbackBase {
    public final PigPagerFragment fragment;
    public final PagerStateAdapter callback;

    public ResumeGuard(PigPagerFragment pigPagerFragment, PagerStateAdapter pagerStateAdapter) {
        this.fragment = pigPagerFragment;
        this.callback = pagerStateAdapter;
    }

    @Override
    public final void onStateChanged(ChoiceSource sender) {
        if (this.fragment.lifecycleRegistry.c.compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) >= 0) {
            this.callback.refresh();
            return;
        }
        ((ObservableList) sender).addListener(this);
    }
}
