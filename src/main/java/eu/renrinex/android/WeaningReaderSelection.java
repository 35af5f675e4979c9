package eu.renrinex.android;

import app.model.Pig;
import app.ui2.RfidReaderFragment;
import app.ui4.SelectionCallback;

/**
 * The check of a pig read by the RFID reader on the V1 weaning screen: a pig that passes is chosen as if picked from
 * the search list (WeaningActivityOld.onSelected); a check that is dismissed starts the reader again.
 */
public final class WeaningReaderSelection implements SelectionCallback {
    public final WeaningActivityOld activity;
    public final RfidReaderFragment fragment;

    public WeaningReaderSelection(WeaningActivityOld activity, RfidReaderFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onPigSelected(Pig pig, boolean isSelected) {
        activity.onSelected(fragment, pig.getId());
    }

    @Override
    public void onReset() {
        fragment.resetReader();
    }
}
