/*
 * Handles the confirmation of removing a pig from a color group during a scan. It drops the pig
 * from the group. When weights are being collected and the selected pig is this same pig, it also
 * deletes one weight record with its API actions and adds that weight back to the remaining total.
 * It then dismisses the dialog and either navigates to weighing or shows a placeholder and
 * restarts the reader.
 */
package app.ui2;

import android.content.DialogInterface;

import app.db.Model;
import app.model.Pig;
import app.model.WeightRecord;
import app.pig2.DatabaseTables;
import app.ui4.PigColorGroup;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.PigColorGroupScanFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ColorGroupDeleteListener implements DialogInterface.OnClickListener {
    public final PigColorGroupScanFragment fragment;
    public final long pigId;
    public final PigColorGroup group;

    public ColorGroupDeleteListener(PigColorGroupScanFragment pigColorGroupScanFragment, long j, PigColorGroup pigColorGroup) {
        this.fragment = pigColorGroupScanFragment;
        this.pigId = j;
        this.group = pigColorGroup;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PigColorGroupScanFragment fragment = this.fragment;
        long pigId = this.pigId;
        PigColorGroup group = this.group;
        // A null group skips the removal, but the rest of the handler still runs.
        if (group != null) {
            group.removePig(pigId);
        }

        if (Intrinsics.areEqual(fragment.getScanViewModel().collectWeights.getValue(), Boolean.TRUE)) {
            Pig pig = (Pig) fragment.getColorViewModel().selectedPig.getValue();
            if (pig != null) {
                Long pigIdValue = pig.getId();
                if (pigIdValue != null && pigIdValue.longValue() == pigId) {
                    // Takes the first record of the pig's weights ordered on createdAt with these
                    // arguments.
                    Model firstWeight = DatabaseTables.WEIGHTS.findFirst(pig.getWeights().orderBy("weights", "createdAt", 2, false));
                    WeightRecord weightRecord = (WeightRecord) firstWeight;
                    if (weightRecord != null) {
                        // API actions linked to the weight are deleted before the weight record
                        // itself.
                        DatabaseTables.API_ACTIONS.apiActionsFor(weightRecord).delete();
                        weightRecord.delete();
                        androidx.lifecycle.LiveData totalWeightLiveData = fragment.getColorViewModel().remainingWeight;
                        Integer remainingWeight = (Integer) fragment.getColorViewModel().remainingWeight.getValue();
                        Integer newTotalWeight;
                        if (remainingWeight != null) {
                            // The deleted weight is added back. With 40 remaining and a record of
                            // 12, the new total is 52. An unknown remaining total stays null.
                            int remaining = remainingWeight;
                            newTotalWeight = weightRecord.getWeight() + remaining;
                        } else {
                            newTotalWeight = null;
                        }
                        ((androidx.lifecycle.MutableLiveData) totalWeightLiveData).setValue(newTotalWeight);
                    }
                }
            }
        }
        dialog.dismiss();
        PigColorGroupScanFragmentArgs source = fragment.getArgs();
        Long pigIdFromArgs = source != null ? source.getPigId() : null;
        // Navigates to weighing only when the fragment's arguments carry a pig id and the reader
        // is ready. Otherwise a placeholder overlay is shown and the reader is started.
        if (pigIdFromArgs != null && fragment.isReaderReady()) {
            fragment.navigate(new WeighPigFragmentArgs());
        } else {
            fragment.showTopBarOverlay(R.id.placeholderFragment, new PlaceholderFragment(), null, 7);
            fragment.startReader();
        }
    }
}
