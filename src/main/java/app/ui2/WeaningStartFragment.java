package app.ui2;

import android.os.Bundle;
import android.view.View;

import eu.renrinex.android.R;
import eu.renrinex.android.WeaningActivityOld;
import textutils.StringChecks;

public class WeaningStartFragment extends PigDetailFragment {

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        setTitles(getString(R.string.weaning), null);
    }

    /**
     * With weight mode "digital" or "manual", the pig is weaned only once a measurement exists.
     * Until then a weight is requested and nothing else happens. Any other mode weans without a
     * weight and with a null entry type.
     */
    @Override
    public final void onPrimaryAction() {
        WeaningActivityOld weaningHost = (WeaningActivityOld) requireActivity();
        long pigId = getRequiredLongArgument("nl.leeo.extra.PIG_ID");
        WeaningActivityOld weaningActivity = (WeaningActivityOld) weaningHost;
        String entryType = "digital";
        if (!StringChecks.areEqual(weaningActivity.weightEntryMode, "digital")) {
            entryType = "manual";
            if (!StringChecks.areEqual(weaningActivity.weightEntryMode, "manual")) {
                entryType = null;
            }
        }
        if (entryType != null && weaningActivity.measurement == null) {
            weaningActivity.requestWeight(pigId, false);
            return;
        }
        weaningActivity.weanPig(pigId, (entryType != null ? weaningActivity.measuredValue : null), entryType);
        weaningActivity.showNext();
    }

}
