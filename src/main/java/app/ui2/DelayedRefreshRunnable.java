/*
 * Keeps the adapter of BluetoothDeviceListFragment refreshing in a loop. The refresh branch passes
 * a type 0 instance to adapter.refresh as its callback, and type 0 posts a refresh 5000 ms later
 * on the fragment's view.
 */
package app.ui2;

import android.view.View;

public final class DelayedRefreshRunnable implements Runnable {

    public final int type;
    public final BluetoothDeviceListFragment fragment;

    public DelayedRefreshRunnable(BluetoothDeviceListFragment bluetoothDeviceListFragment, int type) {
        this.type = type;
        this.fragment = bluetoothDeviceListFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                BluetoothDeviceListFragment _this = this.fragment;
                View view = _this.getView();
                // When the fragment has no view, nothing is posted and the loop stops here.
                if (view != null) {
                    view.postDelayed(new DelayedRefreshRunnable(_this, 1), 5000L);
                    return;
                }
                return;
            default:
                BluetoothDeviceListFragment _this2 = this.fragment;
                // The refresh is skipped when the fragment is not resumed, which also ends the
                // loop.
                if (_this2.isResumed()) {
                    _this2.adapter.refresh(_this2.requireContext(), _this2, new DelayedRefreshRunnable(_this2, 0));
                    return;
                }
                return;

        }
    }
}
