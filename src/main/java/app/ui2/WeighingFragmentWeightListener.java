/*
 * Passes the scale's callbacks on to the weighing fragment it holds. A reading either becomes
 * input or starts a weighing. Messages reach the fragment only when it can receive them. Disabled
 * Wi-Fi or Bluetooth leads to a request to turn it back on.
 */
package app.ui2;

import app.bluetooth.BluetoothHelper;
import app.cache.holder.AnalyticsLogger;
import app.helpers.AppHelper;
import app.weight.filter.ReadWeightObserver;
import app.weight.filter.WeightListener;

/**
 * The weighing fragment's weight listener: a duplicate digital reading is taken as input at once,
 * a final reading starts weighing, and scale messages go to a MessageReceiver fragment.
 */
public final class WeighingFragmentWeightListener implements WeightListener {
    public final AbstractWeighingFragment abstractWeighingFragment;

    public WeighingFragmentWeightListener(AbstractWeighingFragment abstractWeighingFragment) {
        this.abstractWeighingFragment = abstractWeighingFragment;
    }

    @Override
    public void onWeightRead(ReadWeightObserver readWeightObserver, int i2, boolean z2, boolean z3) {
        // The first branch wins whenever it applies. A z3 reading of 50 or less falls through to
        // the z2 check, so with z2 also true a reading of 40 goes to startWeighing(40).
        if (z3 && i2 > 50) {
            AnalyticsLogger.record(4);
            abstractWeighingFragment.handleInput(i2, "digital");
        } else if (z2) {
            abstractWeighingFragment.startWeighing(i2);
        }
    }

    @Override
    public void onMessage(String str) {
        // Messages are dropped when the fragment is not a MessageReceiver.
        if (abstractWeighingFragment instanceof MessageReceiver) {
            ((MessageReceiver) abstractWeighingFragment).handleMessage(str);
        }
    }

    @Override
    public void onWifiDisabled() {
        AppHelper.requestEnableWifi(abstractWeighingFragment, false);
    }

    @Override
    public void onBluetoothDisabled() {
        BluetoothHelper.requestEnableBluetooth(abstractWeighingFragment, false);
    }
}
