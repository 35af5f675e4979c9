/*
 * Handles three buttons of a pen statistics screen, with kind choosing the action. Kind 0 opens
 * the sow card of the first sow in the pen, and kind 1 opens weight collection for all pigs of the
 * pen. Any other kind starts weaning for the pen from the host activity and closes it. Each branch
 * builds a Pen holding only the fragment's pen id argument and runs its queries through it.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.db.Model;
import app.db.ModelFinder;
import app.model.Pen;
import app.model.Pig;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.SowCardActivity;
import eu.renrinex.android.WeaningActivityOld;
import eu.renrinex.android.activity.PigCollectionWeightActivity;
import eu.renrinex.android.activity.StartWeaningActivityOld;

/**
 * Dispatches one of three pen actions, chosen by kind, from a click on a pen statistics fragment.
 */
public final class PenActionClickListener implements View.OnClickListener {
    public final int kind;
    public final PenStatsFragment fragment;

    public PenActionClickListener(PenStatsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public void onClick(View view) {
        PenStatsFragment fragment;
        androidx.appcompat.app.AppCompatActivity activity;

        switch (this.kind) {
            case 0:
                fragment = this.fragment;
                Pen pen = new Pen();
                pen.setId(fragment.getLongArgument("nl.leeo.extra.PEN_ID"));
                ModelFinder sows = pen.getPigs().sows();
                // first gives null for a pen with no sows, and then the click does nothing.
                Model pig = (Pig) sows.first(sows);
                if (pig != null) {
                    Intent intent = new Intent(fragment.requireContext(), SowCardActivity.class);
                    intent.putExtra("nl.leeo.extra.PIG_ID", pig.getId());
                    fragment.startActivity(intent);
                }

                break;

            case 1:
                fragment = this.fragment;
                PigSelection selection = new PigSelection();
                Pen pen2 = new Pen();
                pen2.setId(fragment.getLongArgument("nl.leeo.extra.PEN_ID"));
                // pluck takes the _id column of orderedPigs, and the ids are added in that order.
                // An empty pen gives an empty selection, and the activity still starts.
                Long[] pigIds = pen2.getPigs().orderedPigs().pluck("pigs", "_id");
                int num = 0;
                int length = pigIds.length;

                while (num < length) {
                    Long pigId = pigIds[num];
                    selection.addPigId(pigId);
                    ++num;
                }

                fragment.startActivity((new Intent(fragment.requireContext(), PigCollectionWeightActivity.class)).putExtra("nl.leeo.extra.PIG_SELECTION", selection));

                break;

            default:
                fragment = this.fragment;
                // The view is disabled first and is not re-enabled here, even when the activity is
                // null, so it ignores later taps.
                view.setEnabled(false);
                activity = (androidx.appcompat.app.AppCompatActivity) fragment.getActivity();
                if (activity != null) {
                    // The host is cast to RecipientCallback and then to StartWeaningActivityOld.
                    // This branch therefore needs a StartWeaningActivityOld host; any other host
                    // throws ClassCastException.
                    RecipientCallback callback = (RecipientCallback) activity;
                    long penId = fragment.getLongArgument("nl.leeo.extra.PEN_ID");
                    StartWeaningActivityOld weaningActivity = (StartWeaningActivityOld) callback;

                    Intent intent = new Intent(weaningActivity, WeaningActivityOld.class).putExtra("nl.leeo.extra.PEN_ID", penId);
                    // The weight entry type is forwarded only when the start screen's own intent
                    // carries it.
                    if (weaningActivity.getIntent().hasExtra("nl.leeo.extra.WEIGHT_ENTRY_TYPE")) {
                        intent.putExtra("nl.leeo.extra.WEIGHT_ENTRY_TYPE", weaningActivity.getIntent().getStringExtra("nl.leeo.extra.WEIGHT_ENTRY_TYPE"));
                    }

                    weaningActivity.startActivity(intent);
                    // finish removes the start screen, so going back from weaning does not return
                    // to it.
                    weaningActivity.finish();
                }
        }
    }
}
