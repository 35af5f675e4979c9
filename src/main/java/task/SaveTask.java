package task;

import app.model.Pen;
import app.ui2.ReceiveTransportSearchFragment;
import app.weight.filter.ScaleController;
import eu.renrinex.android.ReceiveTransportActivity;
import eu.renrinex.android.fragment.MoveToPenFragment;

/**
 * A step run again once its screen allows it, by kind: 1 the pen switch of the move-to-pen screen after the pending
 * unsuccessful tags were cleared (the scan is handled again), 24 the transport search of the receive screen once the
 * activity is resumed.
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
            default:
                ((ReceiveTransportActivity) owner).searchTag((ReceiveTransportSearchFragment) first, (app.api.Transport) second);
                return;
        }
    }
}
