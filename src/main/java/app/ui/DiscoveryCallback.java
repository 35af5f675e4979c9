package app.ui;

/**
 * Runs when a Bluetooth discovery started by a device list dialog has finished. Kind 0 starts the
 * next discovery of ListSelectionDialog while the dialog is still resumed, so the list keeps
 * filling until the dialog goes away.
 */
public final class DiscoveryCallback implements Runnable {
    public final Object owner;
    public final int kind;

    public DiscoveryCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ListSelectionDialog dialog = (ListSelectionDialog) this.owner;
                if (dialog.isResumed()) {
                    dialog.adapter.startDiscovery(dialog.requireContext(), dialog, this);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown discovery callback kind " + this.kind);
        }
    }
}
