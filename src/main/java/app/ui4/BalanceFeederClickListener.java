/*
 * Handles two buttons of the balance feeder screen, and the mode picks which one. Mode 0 sends the
 * amount from the feeder info step, then either finishes the activity or returns to a feeder or
 * pen list. Other modes push the empty weight step. Both paths inspect the fragment in the
 * activity's main container and the activity's selected feeder, so they act only when the screen
 * is in the expected step.
 */
package app.ui4;

import app.api.action.ApiActions;
import app.model.FeederRecord;
import app.pig2.DatabaseTables;
import app.ui2.EmptyWeightFragment;
import app.ui2.FeederInfoFragment;
import app.ui2.FeederListFragment;
import app.ui2.PenListFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import eu.renrinex.android.BalanceFeederActivity;
import eu.renrinex.android.R;

public final class BalanceFeederClickListener implements View.OnClickListener {
    public final int mode;
    public final BalanceFeederActivity activity;

    public BalanceFeederClickListener(BalanceFeederActivity balanceFeederActivity, int mode) {
        this.mode = mode;
        this.activity = balanceFeederActivity;
    }

    @Override
    public void onClick(View view) {
        BalanceFeederActivity balanceFeederActivity = this.activity;
        // mode 0 submits the balance, any other mode opens the empty weight step
        switch (this.mode) {
            case 0: {
                int defaultFlag = BalanceFeederActivity.DEFAULT_FLAG;
                androidx.fragment.app.Fragment fragment = balanceFeederActivity.getSupportFragmentManager().findFragmentById(R.id.fragment);
                // If another step is on screen, the click is ignored.
                if (fragment instanceof FeederInfoFragment) {
                    FeederInfoFragment feederInfoFragment = (FeederInfoFragment) fragment;
                    Integer amount = feederInfoFragment.viewModel.getAmount();
                    // A null, zero or negative amount does nothing, and so does a missing feeder.
                    if (amount != null && amount.intValue() > 0) {
                        FeederRecord feeder = balanceFeederActivity._feeder;
                        if (feeder != null) {
                            int intValue = amount.intValue();
                            View view2 = feederInfoFragment.getView();
                            if (view2 != null) {
                                // The last argument is the inverse of the check box state in the
                                // fragment's view.
                                ApiActions.balanceFeeder(balanceFeederActivity, feeder, intValue, !((CompoundButton) view2.findViewById(2131297106)).isChecked());
                                // Sync is requested only after the balance call has returned.
                                balanceFeederActivity.startSyncIfOnline(false);
                                // Finish when opened for a single feeder or for a pen with exactly one feeder
                                if (balanceFeederActivity.getLongIntentExtra("nl.leeo.extra.FEEDER_ID") == null && (balanceFeederActivity.getLongIntentExtra("nl.leeo.extra.PEN_ID") == null || DatabaseTables.FEEDERS.forPen(balanceFeederActivity.getLongIntentExtra("nl.leeo.extra.PEN_ID").longValue()).count(null) != 1)) {
                                    // Before the list is shown, the selected feeder is cleared so
                                    // the next feeder can be picked. With a pen id the feeder list
                                    // is limited to that pen; otherwise the pen list is shown.
                                    balanceFeederActivity._feeder = null;
                                    if (balanceFeederActivity.getLongIntentExtra("nl.leeo.extra.PEN_ID") != null) {
                                        Long longIntentExtra = balanceFeederActivity.getLongIntentExtra("nl.leeo.extra.PEN_ID");
                                        androidx.fragment.app.Fragment feederListFragment = new FeederListFragment();
                                        if (longIntentExtra != null) {
                                            Bundle bundle = new Bundle();
                                            bundle.putLong("nl.leeo.extra.PEN_ID", longIntentExtra.longValue());
                                            feederListFragment.setArguments(bundle);
                                        }
                                        balanceFeederActivity.navigateToFragment(2131297188, feederListFragment, (String) null, 6);
                                    } else {
                                        balanceFeederActivity.navigateToFragment(2131297188, new PenListFragment(), (String) null, 6);
                                    }
                                } else {
                                    balanceFeederActivity.finish();
                                }
                            } else {
                                // The fragment may have no view yet. In that case the click throws
                                // here instead of sending a balance without the check box value.
                                throw new IllegalStateException("View is not available at the moment");
                            }
                        }
                    }
                }
                return;
            }
            default: {
                androidx.fragment.app.Fragment fragment = balanceFeederActivity.getSupportFragmentManager().findFragmentById(R.id.fragment);
                // This is skipped when no feeder is selected, or when the empty weight step is
                // already showing, so repeated clicks do not add it twice.
                if (balanceFeederActivity._feeder != null && !(fragment instanceof EmptyWeightFragment)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("InstructionText", 2131886302);
                    androidx.fragment.app.Fragment emptyWeightFragment = new EmptyWeightFragment();
                    emptyWeightFragment.setArguments(bundle);
                    balanceFeederActivity.navigateToFragment(2131297188, emptyWeightFragment, "EmptyWeight", 4);
                }
                return;
            }
        }
    }
}
