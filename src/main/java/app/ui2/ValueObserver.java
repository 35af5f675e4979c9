/*
 * Observes integer LiveData for a manual tag dialog. Kind 0 passes the value to the dialog, kind 1
 * picks the sow label from it, and any other kind copies it into the dialog's view model value.
 */
package app.ui2;

import app.pigs.SowCardViewModel2;

import eu.renrinex.android.R;
import java.util.Objects;

public final class ValueObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final ManualTagDialogFragment owner;

    public ValueObserver(ManualTagDialogFragment manualTagDialogFragment, int kind) {
        this.kind = kind;
        this.owner = manualTagDialogFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                this.owner.onValueChanged((Integer) obj);
                return;
            case 1:
                Integer num = (Integer) obj;
                ManualTagDialogFragment manualTagDialogFragment = this.owner;
                SowCardViewModel2 sowCardViewModel = manualTagDialogFragment.getSowCardViewModel();
                // A null value picks one label, a value above the weight bounds' max picks
                // another, and anything else, including exactly max, picks the third. With a max
                // of 300, 301 counts as over and 300 does not.
                if (num == null) {
                    sowCardViewModel.sowLabel = manualTagDialogFragment.getText(R.string.value_sow_label_3);
                } else if (num.intValue() > manualTagDialogFragment.getWeightBounds().max) {
                    sowCardViewModel.sowLabel = manualTagDialogFragment.getText(R.string.value_sow_label_2);
                } else {
                    sowCardViewModel.sowLabel = manualTagDialogFragment.getText(R.string.value_sow_label);
                }
                return;
            default:
                Integer num2 = (Integer) obj;
                androidx.lifecycle.LiveData liveData = this.owner.getViewModel().value;
                // Equal values, both null included, are skipped, so observers of that LiveData are
                // not notified again for an unchanged value.
                if (!Objects.equals(liveData.getValue(), num2)) {
                    ((androidx.lifecycle.MutableLiveData) liveData).setValue(num2);
                    return;
                }
                return;
        }
    }
}
