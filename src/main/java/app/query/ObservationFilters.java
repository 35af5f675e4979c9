package app.query;

import app.filter.ObservationFilter;
import app.pig2.PigQuery2;

/** Builds the observation pickers' filters. */
public final class ObservationFilters {
    private ObservationFilters() {
    }

    /** The observations of the given process types that apply to the given pigs. */
    public static ObservationFilter create(PigQuery2 pigs, String[] processTypes) {
        return new ObservationFilter(pigs, processTypes == null ? new String[0] : processTypes);
    }
}
