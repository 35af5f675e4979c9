package app.pigs;

import java.util.Date;

/**
 * One row of a health card's treatment list: a drug administered to the shown pigs, with when it
 * was last given, the treatment and observation it was given for, and how often.
 */
public final class ComparableListItem {
    public final String name;
    public final Date date;
    public final String location;
    public final String detail;
    public final int count;

    public ComparableListItem(ApiActionData action) {
        this.name = action.drugName;
        this.date = action.lastAdministeredAt;
        this.location = action.treatmentName;
        this.detail = action.observationName;
        this.count = action.administrationCount;
    }
}
