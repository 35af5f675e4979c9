/*
 * Runs on behalf of WeaningFinishedActivityOld: it starts weaning for the pen stored at
 * construction and then records one analytics event.
 */
package app.ui4;

import app.cache.holder.AnalyticsLogger;
import app.model.Pen;
import eu.renrinex.android.WeaningFinishedActivityOld;

public final class WeaningFinishedRunnable2 implements java.lang.Runnable {

    public final int index;
    public final WeaningFinishedActivityOld activity;
    public final Pen payload;

    @Override
    public final void run() {
        Pen pen = this.payload;
        WeaningFinishedActivityOld activity = this.activity;

        // Both branches run the same two steps in the same order, so index does not change the
        // outcome. Weaning starts before the event is recorded.
        switch (index) {
            case 0: {
                String[] strArr = WeaningFinishedActivityOld.penTypes;
                activity.startWeaningForPen(pen);
                AnalyticsLogger.record(1);
                return;
            }
            default: {
                String[] strArr2 = WeaningFinishedActivityOld.penTypes;
                activity.startWeaningForPen(pen);
                AnalyticsLogger.record(1);
                return;
            }
        }
    }

    public WeaningFinishedRunnable2(WeaningFinishedActivityOld activity, Pen pen, int index) {
        this.index = index;
        this.activity = activity;
        this.payload = pen;
    }
}
