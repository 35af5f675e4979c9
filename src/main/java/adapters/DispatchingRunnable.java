package adapters;

import app.db.ModelFinder;
import app.model.Pen;
import app.pig2.DatabaseTables;
import app.ui.binding.DetailCardsBinding;
import app.ui.binding.ReportSummaryBinding;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.fragment.PigSamplingSummaryFragment;

/**
 * Background step of the sampling summary (kind 13): when the sampled selection is exactly one
 * pen, finds the pen the header card shows and hands it to the binding.
 */
public final class DispatchingRunnable implements Runnable {
    public final DetailCardsBinding binding;
    public final int kind;
    public final PigSamplingSummaryFragment fragment;

    public DispatchingRunnable(DetailCardsBinding binding, int kind, PigSamplingSummaryFragment fragment) {
        this.binding = binding;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        PigSelection pigSelection = (PigSelection) fragment.getViewModel().selection.getValue();
        Pen pen = null;
        if (pigSelection != null && pigSelection.getPigIds().isEmpty() && pigSelection.getRoomIds().isEmpty()
                && pigSelection.getGroupIds().isEmpty() && pigSelection.getPenIds().size() == 1) {
            ModelFinder penFinder = pigSelection.getPenModel(false);
            Pen selectedPen = penFinder != null ? (Pen) penFinder.first() : null;
            if (selectedPen != null) {
                // The linked pen is preferred; without one, or when it is gone, the first pen at
                // the selected pen's location.
                Long linkedPenId = selectedPen.getNextPenId();
                if (linkedPenId != null) {
                    pen = (Pen) DatabaseTables.PENS.findById(linkedPenId.longValue());
                }
                if (pen == null) {
                    Long locationId = selectedPen.getCustomerLocationId();
                    if (locationId != null) {
                        ModelFinder locationFinder = DatabaseTables.PENS.filterByBarnLocation(locationId);
                        pen = (Pen) locationFinder.first();
                    }
                }
            }
        }
        ((ReportSummaryBinding) binding).setPen(pen);
    }
}
