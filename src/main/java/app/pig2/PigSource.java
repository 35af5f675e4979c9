/*
 * Holds either a single Pig or a query over the pigs table, plus a code-conflict flag, and reports
 * how many pigs that is. EMPTY has neither and counts 0.
 */
package app.pig2;

import app.db.FieldRules;
import app.db.ModelFinder;
import app.model.Pig;

public final class PigSource {
    public static final PigSource EMPTY = new PigSource((Pig) null, false);
    public Boolean emptyCache;
    public final boolean hasCodeConflict;
    public final Pig source;
    public final PigQuery2 query;

    public PigSource(Pig source, boolean hasCodeConflict) {
        this.source = source;
        this.query = null;
        this.hasCodeConflict = hasCodeConflict;
    }

    public PigSource(FieldRules query, boolean hasCodeConflict) {
        PigQuery2 pigQuery = new PigQuery2(ModelFinder.ensureTable(query, "pigs"), 0);
        this.source = null;
        this.query = pigQuery;
        this.hasCodeConflict = hasCodeConflict;
    }

    /** getRowCount under the name the scan handlers call. */
    public final int rowCount() {
        return getRowCount();
    }

    /** getRowCount under the name TagScanHandler calls. */
    public final int getCount() {
        return getRowCount();
    }

    public final int getRowCount() {
        PigQuery2 pigQuery = this.query;
        if (pigQuery != null) {
            Boolean bool = this.emptyCache;
            // Only an empty result is cached: a count of 0 sets emptyCache true, and later calls
            // skip the query and fall through to source, which is null here, giving 0. A count of
            // 5 stores false, so the next call queries again.
            if (bool == null || !bool.booleanValue()) {
                int count = pigQuery.count(null);
                this.emptyCache = count == 0;
                return count;
            }
        }
        Pig pig = this.source;
        return pig != null ? 1 : 0;
    }

    public final boolean getHasSource() {
        return this.source != null;
    }
}
