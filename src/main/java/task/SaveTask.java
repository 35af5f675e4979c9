package task;

import android.text.TextUtils;
import app.farm.util.StringUtils;
import app.model.FeederRecord;
import app.model.Pen;
import app.pigs.FeederViewModel;
import app.ui2.ReceiveTransportSearchFragment;
import app.weight.filter.ScaleController;
import eu.renrinex.android.ReceiveTransportActivity;
import eu.renrinex.android.fragment.MoveToPenFragment;

/**
 * A step run again once its screen allows it, by kind: 1 the pen switch of the move-to-pen screen after the pending
 * unsuccessful tags were cleared (the scan is handled again), 24 the transport search of the receive screen once the
 * activity is resumed, 27 the feeder title of the feed registration header (FeederViewModel.setFeeder: owner the
 * feeder, first the view model, second the context).
 */
public final class SaveTask implements Runnable {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public SaveTask(Object owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                ((MoveToPenFragment) owner).onPenScanned((ScaleController) first, (Pen) second);
                return;
            case 27: {
                // The header names the feeder by its code, or by its pens' names when it has none; no feeder clears it.
                FeederRecord feeder = (FeederRecord) owner;
                ((FeederViewModel) first).feedPlanFilter.postValue(feeder == null ? null
                        : StringUtils.isBlank(feeder.getCode()) ? TextUtils.join(", ", feeder.getPens().pluckStrings("name")) : feeder.getCode());
                return;
            }
            default:
                ((ReceiveTransportActivity) owner).searchTag((ReceiveTransportSearchFragment) first, (app.api.Transport) second);
                return;
        }
    }
}
