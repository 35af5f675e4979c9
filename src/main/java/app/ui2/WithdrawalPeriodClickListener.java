/*
 * Handles the buttons of TransportWithdrawalPeriodFragment, all of which write the
 * enableTransportWithdrawalPeriod preference. Type 0 turns it on and checks violations again. Type
 * 1 clears the entries, turns it on and moves to the next step. Any other type clears the entries,
 * turns it off, shows a long toast and then moves on.
 */
package app.ui2;

import android.view.View;
import android.widget.Toast;

import eu.renrinex.android.fragment.TransportWithdrawalPeriodFragment;
import androidx.preference.PreferenceManager;
import eu.renrinex.android.R;

public final class WithdrawalPeriodClickListener implements View.OnClickListener {

    public final int type;
    public final TransportWithdrawalPeriodFragment fragment;

    public WithdrawalPeriodClickListener(TransportWithdrawalPeriodFragment transportWithdrawalPeriodFragment, int type) {
        this.type = type;
        this.fragment = transportWithdrawalPeriodFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                TransportWithdrawalPeriodFragment _this = this.fragment;
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a read straight afterwards sees true.
                PreferenceManager.getDefaultSharedPreferences(_this.getContext()).edit().putBoolean("enableTransportWithdrawalPeriod", true).apply();
                _this.checkViolations();
                return;
            case 1:
                TransportWithdrawalPeriodFragment _this2 = this.fragment;
                // postValue sets null later on the main thread, so the entries may not be cleared
                // yet when goToNextStep runs.
                _this2.getWithdrawalViewModel().entries.postValue(null);
                PreferenceManager.getDefaultSharedPreferences(_this2.getContext()).edit().putBoolean("enableTransportWithdrawalPeriod", true).apply();
                _this2.goToNextStep(_this2.getWithdrawalViewModel());
                return;
            default:
                TransportWithdrawalPeriodFragment _this3 = this.fragment;
                _this3.getWithdrawalViewModel().entries.postValue(null);
                PreferenceManager.getDefaultSharedPreferences(_this3.getContext()).edit().putBoolean("enableTransportWithdrawalPeriod", false).apply();
                // A duration of 1 is Toast.LENGTH_LONG.
                Toast.makeText(_this3.requireContext(), R.string.withdrawal_period_click, 1).show();
                _this3.goToNextStep(_this3.getWithdrawalViewModel());
                return;

        }
    }
}
