/*
 * Mutable holder for a code, a sequence number and a start and end date.
 */
package adapter;

import java.util.Date;

public final class DateRangeHolder {
    public String code;
    public Date endDate;
    public int sequence;
    public Date startDate;
}
