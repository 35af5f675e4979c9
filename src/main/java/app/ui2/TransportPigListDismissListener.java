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
                // restarts the reader (stopped when the popup opened) only once.
                this.fragment.dialogHelper.setOnDismissListener(null);
                this.fragment.readerController.start();
                return;
            default:
                this.fragment.dialogHelper.setOnDismissListener(null);
                this.fragment.readerController.start();
                return;
        }
    }
}
