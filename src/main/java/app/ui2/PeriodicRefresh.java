/*
 * Polls the RFID reader list by alternating two kinds. Kind 0 posts kind 1 on the fragment's view
 * 5000 ms later. Kind 1 refreshes the adapter and hands it a new kind 0 task.
 */
package app.ui2;

import android.view.View;

public final class PeriodicRefresh implements Runnable {
    public final int kind;
    public final RfidReaderListFragment fragment;

    public PeriodicRefresh(RfidReaderListFragment rfidReaderListFragment, int i2) {
        this.kind = i2;
        this.fragment = rfidReaderListFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i2 = this.kind;
        RfidReaderListFragment rfidReaderListFragment = this.fragment;
        switch (i2) {
            case 0:
                View view = rfidReaderListFragment.getView();
                // With no view, for example after the view is destroyed, nothing is posted.
                if (view != null) {
                    view.postDelayed(new PeriodicRefresh(rfidReaderListFragment, 1), 5000L);
                    break;
                }
                break;
            default:
                // A refresh that runs while the fragment is paused schedules nothing further.
                if (rfidReaderListFragment.isResumed()) {
                    rfidReaderListFragment.adapter.refresh(rfidReaderListFragment.requireContext(), rfidReaderListFragment, new PeriodicRefresh(rfidReaderListFragment, 0));
                    break;
                }
                break;
        }
    }
}
