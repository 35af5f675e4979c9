/*
 * Handles a pen dialog's button: it closes the dialog, acts on the pen by mode, then runs onDone.
 * Mode 0 runs updateStatus without replacing rejected pigs and mode 1 with it; any other mode
 * marks the pen's pigs on the current picklist as rejected.
 */
package app.pigs;

import android.content.Context;
import android.content.DialogInterface;

import app.model.Picklist;
import app.model.state.PenSummary;
import app.pig2.PigQueries;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final PigSelectionViewModel2 viewModel;
    public final Context context;
    public final PenSummary item;
    public final Runnable onDone;
    public final int mode;

    public ConfirmClickListener(PigSelectionViewModel2 viewModel, Context context, PenSummary item, Runnable onDone, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.context = context;
        this.item = item;
        this.onDone = onDone;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0: {
                dialogInterface.dismiss();
                PenSummary item = this.item;
                long penId = item.penId;
                viewModel.updateStatus(context, penId, false);
                this.onDone.run();
                return;
            }

            case 1: {
                dialogInterface.dismiss();
                PenSummary item2 = this.item;
                long penId2 = item2.penId;
                viewModel.updateStatus(context, penId2, true);
                this.onDone.run();
                return;
            }

            default: {
                dialogInterface.dismiss();
                PenSummary item3 = this.item;
                PigSelectionViewModel2 viewModel = this.viewModel;
                // Throws NullPointerException here if viewModel is null, before anything is read
                // from it.
                viewModel.getClass();
                Context context = this.context;
                Picklist selection = (Picklist)viewModel.picklist.getValue();
                // Without a picklist nothing is marked, but onDone still runs below.
                if (selection != null) {
                    // StatusUpdateAction mode 2 sets each matching picklist pig's status to
                    // rejected, saves it and sends it to the API.
                    PigQueries.forEachNew(selection.getPigList().toPigQuery().forPicklistPigsByPen(item3.penId), new StatusUpdateAction(context, 2));
                }

                Runnable onDone = this.onDone;
                onDone.run();
                return;
            }
        }
    }
}
