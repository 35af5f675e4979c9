/*
 * Receives readings from the weight reader for a DynamicFormWeightFragment. A reading flagged z3
 * and above 50 is applied at once as a "digital" weight. Otherwise, a reading flagged z2 whose
 * status level is 0 gets a positive ripple and starts a RemainingSecondsTimer. That timer holds
 * the weight for the confirmation delay from AppSettings. Disabled Wi-Fi or Bluetooth is answered
 * by asking the user to enable it.
 */
package app.ui;

import android.content.Context;

import app.ui.binding.ButtonBinding3;
import app.bluetooth.BluetoothHelper;
import app.cache.holder.AnalyticsLogger;
import app.databinding.text.AppSettings;
import app.helpers.AppHelper;
import app.pigs.RemainingSecondsTimer;
import app.pigs.SowCardViewModel2;
import app.weight.filter.ReadWeightObserver;
import app.weight.filter.WeightListener;

import eu.renrinex.android.R;

/**
 * The dynamic form weight fragment's weight listener: applies a duplicate digital reading at once
 * and starts the confirmation timer for an accepted final reading.
 */
public final class DynamicFormWeightListener implements WeightListener {
    public final DynamicFormWeightFragment dynamicFormWeightFragment;

    public DynamicFormWeightListener(DynamicFormWeightFragment dynamicFormWeightFragment) {
        this.dynamicFormWeightFragment = dynamicFormWeightFragment;
    }

    @Override
    public void onWeightRead(ReadWeightObserver readWeightObserver, int i2, boolean z2, boolean z3) {
        // Both conditions must hold: a z3 reading of 50 or less falls through to the z2 check, so
        // 50 with z2 set and level 0 starts the timer instead of being applied.
        if (z3 && i2 > 50) {
            AnalyticsLogger.record(4);
            dynamicFormWeightFragment.applyWeight(i2, "digital");
        } else {
            if (z2 && dynamicFormWeightFragment.statusFor(i2).level == 0) {
                // binding is null when the fragment has no view; only the ripple is skipped then,
                // and the timer still starts.
                ButtonBinding3 buttonBinding3 = dynamicFormWeightFragment.binding;
                if (buttonBinding3 != null) {
                    buttonBinding3.extraController.ripple.addRipple(R.color.weight_read_positive, 0.5f);
                }
                AnalyticsLogger.record(4);
                SowCardViewModel2 sowCardViewModelGetFormViewModel = dynamicFormWeightFragment.getFormViewModel();
                Context context = dynamicFormWeightFragment.getContext();
                // sowData is reset first, then setTimer installs a timer built from i2, the
                // configured delay and the fragment.
                sowCardViewModelGetFormViewModel.sowData.reset();
                sowCardViewModelGetFormViewModel.setTimer(new RemainingSecondsTimer(sowCardViewModelGetFormViewModel, i2, AppSettings.getWeighConfirmationDelay(context), dynamicFormWeightFragment));
            }
        }
    }

    @Override
    public void onMessage(String str) {
    }

    @Override
    public void onWifiDisabled() {
        AppHelper.requestEnableWifi(dynamicFormWeightFragment, false);
    }

    @Override
    public void onBluetoothDisabled() {
        BluetoothHelper.requestEnableBluetooth(dynamicFormWeightFragment, false);
    }
}
