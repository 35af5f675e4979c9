/*
 * Records weight released from a feed container when a button on an empty-weight fragment is
 * clicked. The weight is read from the fragment's WeightModule, booked on the host
 * OldFeedRegistrationActivity, and the module is then reset.
 */
package app.ui2;

import android.view.View;

import eu.renrinex.android.OldFeedRegistrationActivity;
import app.weight.filter.WeightModule;

public final class FeedRegistrationClickListener
        implements View.OnClickListener {
    public final EmptyWeightFragment fragment;
    /**
     * 0 adds the stable weight to the released quantity. Every other value records it with the
     * opposite sign.
     */
    public final int caseIndex;

    public FeedRegistrationClickListener(EmptyWeightFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (caseIndex) {
            case 0:
                // The button is disabled on each click, and this listener never turns it back on.
                view.setEnabled(false);
                EmptyWeightFragment fragment0 = fragment;
                Integer weight0 = fragment0.weightModule.getWeight();
                WeightModule module = fragment0.weightModule;

                // A reading counts only when it is both stable and non-null. For example, a stable
                // 250 books +250 in case 0 and -250 otherwise, while an unstable reading books
                // nothing.
                if (module.isWeightStable() && weight0 != null) {
                    OldFeedRegistrationActivity listener0 = (OldFeedRegistrationActivity) fragment0.getActivity();
                    OldFeedRegistrationActivity activity0 = (OldFeedRegistrationActivity) listener0;
                    OldFeedRegistrationActivity.addReleasedQuantity(activity0.currentConsumption, activity0.feed, weight0);
                    activity0.updateHeader(fragment0);
                    // stableWeight keeps the positive reading in both cases, even when the booked
                    // quantity was negated.
                    fragment0.stableWeight = weight0;
                }
                // The module is reset even when no weight was booked, so an unstable reading is
                // discarded rather than kept.
                module.reset();
                break;

            default:
                view.setEnabled(false);
                EmptyWeightFragment fragment1 = fragment;
                Integer weight1 = fragment1.weightModule.getWeight();
                WeightModule module1 = fragment1.weightModule;
                if (module1.isWeightStable() && weight1 != null) {
                    OldFeedRegistrationActivity listener1 = (OldFeedRegistrationActivity) fragment1.getActivity();
                    OldFeedRegistrationActivity activity1 = (OldFeedRegistrationActivity) listener1;
                    // The weight is subtracted here instead of added
                    OldFeedRegistrationActivity.addReleasedQuantity(activity1.currentConsumption, activity1.feed, -weight1);
                    activity1.updateHeader(fragment1);
                    fragment1.stableWeight = weight1;
                }
                module1.reset();
                break;
        }
    }
}
