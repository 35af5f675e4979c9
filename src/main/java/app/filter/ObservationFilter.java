package app.filter;

import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.pig2.PigQuery2;
import app.ui4.ObservationTypeDialogHelper;

import java.util.Arrays;
import java.util.List;

/**
 * Which observations an observation picker offers: those of the given process types (none: any
 * process) that apply to the given pigs (null: any pigs).
 */
public final class ObservationFilter {
    public final PigQuery2 pigs;
    public final String[] processTypes;

    public ObservationFilter(PigQuery2 pigs, String[] processTypes) {
        this.pigs = pigs;
        this.processTypes = processTypes;
    }

    /** The observations that are not archived and pass this filter. */
    public final EntityQuery observations() {
        EntityQuery query = DatabaseTables.EMPTY_TABLE.notArchivedObservations();
        if (processTypes.length != 0) {
            query = query.withProcessTypes(Arrays.copyOf(processTypes, processTypes.length));
        }
        if (pigs != null) {
            query = query.observationsForPigs(pigs);
        }
        return query;
    }

    /** The observation types (pages) to show for this filter (see ObservationTypeDialogHelper). */
    public final List getObservationTypes() {
        return ObservationTypeDialogHelper.getObservationTypes(pigs, processTypes);
    }
}
