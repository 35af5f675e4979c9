/*
 * Routes the button clicks of a finished-farrowing screen by a kind code fixed at construction.
 * Kind 0 opens collective weighing for the litter's live pigs, kind 1 opens the inseminated sow's
 * card, and any other value closes the screen. Kind 1 and the default both sync the litter's
 * finalized state before leaving.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.pig2.PigQuery2;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.SowCardActivity;
import eu.renrinex.android.activity.PigCollectionWeightActivity;
import eu.renrinex.android.fragment.FarrowingFinishedFragment;

public final class FarrowingClickListener implements View.OnClickListener {
    public final int kind;
    public final FarrowingFinishedFragment fragment;

    public FarrowingClickListener(FarrowingFinishedFragment farrowingFinishedFragment, int i) {
        this.kind = i;
        this.fragment = farrowingFinishedFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                FarrowingFinishedFragment farrowingFinishedFragment = this.fragment;
                PigSelection pigSelection = new PigSelection();
                QueryBuilder pigQuery = farrowingFinishedFragment.getViewModel().getPigQuery();
                // The IS NULL branch is needed because in SQL a NULL deathType tested with NOT IN
                // is not true, so pigs with no death type would otherwise be dropped; only
                // mummified and stillborn pigs are left out of the selection.
                Long[] pigIds = new PigQuery2(ModelFinder.ensureTable(pigQuery.where("(pigs.deathType IS NULL OR pigs.deathType NOT IN ('mummified','stillborn'))",
                        new Object[0]), "pigs"), 0).pluckLongsOf("pigs", "_id");
                for (Long pigId : pigIds) {
                    pigSelection.addPigId(pigId);
                }
                farrowingFinishedFragment.startActivity(new Intent(farrowingFinishedFragment.requireContext(), PigCollectionWeightActivity.class)
                        .putExtra("nl.leeo.extra.PIG_SELECTION", pigSelection));
                return;
            }
            case 1: {
                FarrowingFinishedFragment farrowingFinishedFragment = this.fragment;
                Model model = farrowingFinishedFragment.getViewModel().getInseminationSow();
                // Without an insemination sow the click does nothing, not even the sync.
                if (model != null) {
                    farrowingFinishedFragment.syncLitterFinalized();
                    Intent intent = new Intent(farrowingFinishedFragment.requireContext(), SowCardActivity.class);
                    intent.putExtra("nl.leeo.extra.PIG_ID", model.getId());
                    farrowingFinishedFragment.startActivity(intent);
                }
                return;
            }
            default: {
                FarrowingFinishedFragment farrowingFinishedFragment = this.fragment;
                // The sync is called before finish(), so it still runs even though the screen then
                // closes.
                farrowingFinishedFragment.syncLitterFinalized();
                farrowingFinishedFragment.requireActivity().finish();
                return;
            }
        }
    }
}
