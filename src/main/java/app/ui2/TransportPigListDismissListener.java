package app.ui2;

import android.widget.PopupWindow;

import eu.renrinex.android.fragment.TransportPigListFragment;

/**
 * Both kinds behave the same way.
 */
public final class TransportPigListDismissListener implements PopupWindow.OnDismissListener {
    public final int kind;
    public final TransportPigListFragment fragment;

    public TransportPigListDismissListener(TransportPigListFragment transportPigListFragment, int i) {
        this.kind = i;
        this.fragment = transportPigListFragment;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        switch (this.kind) {
            case 0:
                // The listener is detached before the fragment is notified, so one registration
                // triggers onPopupDismissed only once.
                this.fragment.popupWindow.setOnDismissListener(null);
                this.fragment.onPopupDismissed();
                return;
            default:
                this.fragment.popupWindow.setOnDismissListener(null);
                this.fragment.onPopupDismissed();
                return;
        }
    }
}
