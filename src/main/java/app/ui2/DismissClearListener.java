/*
 * Handles the dismissal of one of two PerformActionPigListFragment popups. Type 0 is for the
 * location details popup and any other value for the pig details popup. Both clear their
 * registration and then call onPopupDismissed.
 */
package app.ui2;

import android.widget.PopupWindow;

import eu.renrinex.android.fragment.PerformActionPigListFragment;

public final class DismissClearListener implements PopupWindow.OnDismissListener {

    public final int type;
    public final PerformActionPigListFragment fragment;

    public DismissClearListener(PerformActionPigListFragment performActionPigListFragment, int type) {
        this.type = type;
        this.fragment = performActionPigListFragment;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        switch (this.type) {
            case 0:
                PerformActionPigListFragment _this = this.fragment;
                // The listener is removed before the callback runs, so this instance fires once
                // for each time it is registered.
                _this.locationDetailsLayout.setOnDismissListener(null);
                _this.onPopupDismissed();
                return;
            default:
                PerformActionPigListFragment _this2 = this.fragment;
                _this2.pigDetailsLayout.setOnDismissListener(null);
                _this2.onPopupDismissed();
                return;

        }
    }
}
