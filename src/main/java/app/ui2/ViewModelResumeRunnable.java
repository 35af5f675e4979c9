/*
 * Resets an RfidReaderController when run: mode 0 always resets, and any other mode resets only
 * when the controller's lifecycle owner is resumed.
 */
package app.ui2;

import androidx.lifecycle.Lifecycle;

import app.weight.filter.RfidReaderController;

public final class ViewModelResumeRunnable implements Runnable {
    public final int mode;
    public final RfidReaderController controller;

    public ViewModelResumeRunnable(RfidReaderController rfidReaderController, int i) {
        this.mode = i;
        this.controller = rfidReaderController;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                this.controller.reset();
                return;
            }
            default: {
                final RfidReaderController rfidReaderController = this.controller;
                // Only reset while the owner is at least resumed.
                if (rfidReaderController.owner.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) < 0) {
                    return;
                }
                rfidReaderController.reset();
            }
        }
    }
}
