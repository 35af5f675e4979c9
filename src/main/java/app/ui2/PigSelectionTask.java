/*
 * Runnable that adds a selection of pigs to a transport and then syncs that transport. It keeps
 * the context only weakly, so a pending task does not hold on to an activity. The task passes
 * itself to AppHelper.addPigsToTransport, so the fields it carries, including startTime set at the
 * start of run, are reachable from that helper. Runtime failures go to the optional error callback
 * and are then reported.
 */
package app.ui2;

import android.content.Context;

import app.farm.util.JsonHelpers;
import app.helpers.AppHelper;
import app.model.Transport;
import app.model.state.TransportPigViewModel;
import app.pigs.RangeViewModel;

import eu.renrinex.android.PigSelection;

import java.lang.ref.WeakReference;

public final class PigSelectionTask implements Runnable {
    public final TransportAddPigSelectionUpdater onError;
    public final TransportPigViewModel resultHandler;
    public final PigSelection selection;
    /**
     * Set from the wall clock at the start of each run, before any pigs are added.
     */
    public long startTime;
    public final WeakReference contextRef;
    public final long[] ids;
    public final Transport transport;
    public final RangeViewModel listener;

    public PigSelectionTask(Context context, Transport transport, PigSelection pigSelection, long[] ids, RangeViewModel rangeViewModel, TransportPigViewModel transportPigViewModel, TransportAddPigSelectionUpdater transportAddPigSelectionUpdater) {
        this.contextRef = new WeakReference(context);
        this.transport = transport;
        this.selection = pigSelection;
        this.ids = ids;
        this.listener = rangeViewModel;
        this.resultHandler = transportPigViewModel;
        this.onError = transportAddPigSelectionUpdater;
    }

    @Override
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        this.startTime = currentTimeMillis;
        try {
            AppHelper.addPigsToTransport(this.transport, this.selection, this.ids, this);
            Context context = (Context) this.contextRef.get();
            // The sync is skipped if the context has been collected, even though the pigs have
            // already been added.
            if (context != null) {
                AppHelper.syncTransport(context, this.transport);
            }
        } catch (RuntimeException e) {
            // Only RuntimeException is caught; the callback, which may be null, runs before the
            // exception is reported.
            TransportAddPigSelectionUpdater transportAddPigSelectionUpdater = this.onError;
            if (transportAddPigSelectionUpdater != null) {
                transportAddPigSelectionUpdater.run();
            }
            JsonHelpers.reportException(e, true);
        }
    }
}
