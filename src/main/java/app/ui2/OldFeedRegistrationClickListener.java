/*
 * Dispatches the buttons of the old feed registration screen by variant. Variant 0 opens
 * BalanceFeederActivity, passing either the feeder id or the pen id, and finishes the current
 * activity. Variant 1 calls onNextClicked. Every other value calls onAlternativeClicked.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.db.Model;
import eu.renrinex.android.BalanceFeederActivity;
import eu.renrinex.android.OldFeedRegistrationActivity;

/**
 * Buttons of the old feed registration screen. Every branch does nothing when fragment.getActivity()
 * returns null.
 */
public final class OldFeedRegistrationClickListener implements View.OnClickListener {
    // Selects which button this listener handles
    public final int variant;
    /**
     * The fragment whose host activity each branch reads and casts.
     */
    public final ButtonsFragment fragment;

    public OldFeedRegistrationClickListener(ButtonsFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Each branch calls getActivity() again for the cast, after the null check.
        switch (variant) {
            case 0:
                if (fragment.getActivity() != null) {
                    // Casts getActivity() to OldFeedRegistrationActivity; any other host type throws
                    // ClassCastException.
                    OldFeedRegistrationActivity oldFeedRegistrationActivity = (OldFeedRegistrationActivity) fragment.getActivity();
                    Intent intent = new Intent(oldFeedRegistrationActivity, BalanceFeederActivity.class);
                    Model model = oldFeedRegistrationActivity.feeder;
                    // The feeder id wins. The pen id is forwarded only when no feeder is set, and
                    // with neither the intent carries no extra.
                    if (model != null) {
                        intent.putExtra("nl.leeo.extra.FEEDER_ID", model.getId());
                    } else if (oldFeedRegistrationActivity.getLongIntentExtra("nl.leeo.extra.PEN_ID") != null) {
                        intent.putExtra("nl.leeo.extra.PEN_ID", oldFeedRegistrationActivity.getLongIntentExtra("nl.leeo.extra.PEN_ID"));
                    }
                    oldFeedRegistrationActivity.startActivity(intent);
                    // Finishing after the start means going back from the balance feeder skips
                    // this screen.
                    oldFeedRegistrationActivity.finish();
                }
                return;
            // Variant 1 forwards to the activity's next step.
            case 1:
                if (fragment.getActivity() != null) {
                    ((OldFeedRegistrationActivity) fragment.getActivity()).onNextClicked();
                }
                return;
            // Every variant other than 0 and 1 lands here.
            default:
                if (fragment.getActivity() != null) {
                    ((OldFeedRegistrationActivity) fragment.getActivity()).onAlternativeClicked();
                }
                return;
        }
    }
}
