package app.ui2;

import app.farm.util.JsonHelpers;
import app.model.PicklistPig;
import app.model.Picklist;
import app.model.Pig;
import app.model.PigGroup;
import app.pig2.PigQueries;
import app.pig2.PigQuery2;
import app.pigs.RangeViewModel;
import kotlin.Unit;

/**
 * Fills a new picklist with the group's pigs at the picklist's customer location, posting the
 * progress to the plan view model (total, current) and then finished. On a runtime failure the
 * error is reported and the callback runs instead.
 */
public final class PicklistRoundUpTask implements Runnable {
    public final Picklist picklist;
    public final PigGroup pigGroup;
    public final RangeViewModel planViewModel;
    public final Runnable callback;

    public PicklistRoundUpTask(Picklist picklist, PigGroup pigGroup, RangeViewModel planViewModel, Runnable callback) {
        this.picklist = picklist;
        this.pigGroup = pigGroup;
        this.planViewModel = planViewModel;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            final Long customerLocationId = (Long) picklist.getValue("customerLocationId");
            final PigQuery2 pigs = pigGroup.getPigs().whereCustomerLocation(customerLocationId.longValue());
            // Progress is posted, as this runs off the main thread: total first, then each row.
            planViewModel.total.postValue(pigs.count((String) null));
            planViewModel.current.postValue(0);
            final int[] done = {0};
            PigQueries.forEachNew(pigs, p1 -> {
                final PicklistPig entry = new PicklistPig();
                entry.setValue(((Pig) p1).getId().longValue(), "pigId");
                entry.setValue(picklist.getId().longValue(), "picklistId");
                entry.saveIfChanged();
                planViewModel.current.postValue(++done[0]);
                return Unit.INSTANCE;
            });
            planViewModel.finished.postValue(Boolean.TRUE);
        } catch (RuntimeException ex) {
            JsonHelpers.reportError(ex, true);
            callback.run();
        }
    }
}
