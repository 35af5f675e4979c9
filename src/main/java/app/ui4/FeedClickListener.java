/*
 * Handles clicks in the feed-registration screen by index: 0 completes or leaves the current step,
 * 1 starts a registration, and every other value shows feed plans. Case 0 consumes the activity's
 * pending feed consumption and queues it as an API action. It then resets the feeder and feed and
 * picks the next screen from the pen intent extra.
 */
package app.ui4;

import app.api.action.ApiActions;

import app.pig2.DatabaseTables;
import app.ui2.BucketFragment;
import app.ui2.EmptyWeightFragment;
import app.ui2.FeederListFragment;
import app.ui2.PenListFragment;
import app.farm.util.JsonHelpers;

import android.view.View;

import eu.renrinex.android.OldFeedRegistrationActivity;
import eu.renrinex.android.R;

/**
 * Click handler for OldFeedRegistrationActivity. Index 2 and any value other than 0 or 1 both call
 * showFeedPlans.
 */
public final class FeedClickListener implements View.OnClickListener
{
    public final int index;
    public final OldFeedRegistrationActivity activity;

    public FeedClickListener(final OldFeedRegistrationActivity activity, final int index)
    {
        this.index = index;
        this.activity = activity;
    }

    public final void onClick(final View view)
    {
        final OldFeedRegistrationActivity activity = this.activity;
        switch (index)
        {
            // Nothing happens when the visible fragment matches none of the three branches, for
            // example an EmptyWeightFragment with no pending consumption.
            case 0:
                final androidx.fragment.app.Fragment e = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
                if (e instanceof EmptyWeightFragment && activity.currentConsumption != null)
                {
                    if (activity.feeder != null && activity.feed != null)
                    {
                        // Feed plans are updated only when both a feeder and a feed are chosen,
                        // using the summed released quantities of the consumption.
                        OldFeedRegistrationActivity.updateFeedPlans(activity.feeder.getId(), activity.feed.getId(), OldFeedRegistrationActivity.sumReleasedQuantities(activity.currentConsumption));
                    }
                    if (activity.feeder != null)
                    {
                        // The fill time comes from the shared clock and is saved on the feeder
                        // before the consumption is queued.
                        activity.feeder.setValue(JsonHelpers.clock.now(), "userLastFilledAt");
                        activity.feeder.saveOrThrow();
                    }
                    ApiActions.createFeedConsumption(activity, activity.currentConsumption);
                    // Cleared only after createFeedConsumption has received it, so a repeated
                    // click no longer enters this branch.
                    activity.currentConsumption = null;
                    activity.startSyncIfOnline(false);
                    activity.feeder = null;
                    activity.feed = null;
                    // No pen extra means a pen must be picked; a pen with more than one feeder
                    // means a feeder in it must be picked. A pen with one feeder or none finishes
                    // the activity.
                    if (activity.getLongIntentExtra("nl.leeo.extra.PEN_ID") == null)
                    {
                        activity.showSelectPen();
                    }
                    else if (DatabaseTables.FEEDERS.inPen(activity.getLongIntentExtra("nl.leeo.extra.PEN_ID")).count(null) > 1)
                    {
                        activity.showSelectFeeder(activity.getLongIntentExtra("nl.leeo.extra.PEN_ID"));
                    }
                    else
                    {
                        activity.finish();
                    }
                }
                else if (JsonHelpers.equalsNullSafe(activity.method, "bucket") && (e instanceof PenListFragment || e instanceof FeederListFragment))
                {
                    activity.finish();
                }
                else if (e instanceof BucketFragment)
                {
                    activity.finish();
                }
                break;
            case 1:
                activity.startRegistration();
                break;
            case 2:
                activity.showFeedPlans();
                break;
            default:
                activity.showFeedPlans();
                break;
        }
    }
}
