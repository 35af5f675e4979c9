/*
 * Pairs a label with a pig query and counts its rows on demand, caching the result; EMPTY has no
 * query and so always counts 0.
 */
package app.pig2;

import androidx.lifecycle.e0_2;

public final class CountQuery {
    public static final PigQuery2 ALL = new PigQuery2(e0_2.l("pigs"), 0);
    /** ALL under the name the manual pig search reads. */
    public static final PigQuery2 ALL_PIGS = ALL;
    public static final CountQuery EMPTY = new CountQuery(null, null);
    /**
     * Stays null until the first getCount on an instance with a query, and is never refreshed
     * after that.
     */
    public Integer cachedCount;
    public final String label;
    public final PigQuery2 query;

    public CountQuery(String label, PigQuery2 query) {
        this.label = label;
        this.query = query;
    }

    public final int getCount() {
        if (this.query == null) {
            return 0;
        }
        if (this.cachedCount == null) {
            this.cachedCount = Integer.valueOf(this.query.count(null));
        }
        return this.cachedCount;
    }
}
