/*
 * Builds queries over the pigSamples table and turns rows into PigSample models. Each filter
 * method adds one condition through having and wraps the result in a new PigSampleQuery tied to
 * pigSamples, so filters can be chained.
 */
package app.pig2;

import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.model.PigSample;

import java.util.Date;

public final class PigSampleQuery extends ModelFinder {
    @Override
    public final Model newModel() {
        return new PigSample();
    }

    public final PigSampleQuery whereCreatedAfter(Date value) {
        SqlFilter createdAfter = new SqlFilter("pigSamples", "createdAt");
        createdAfter.greaterThanTimestamp(value);
        QueryBuilder q = having(new SqlFilter[]{createdAfter});
        return new PigSampleQuery(ModelFinder.ensureTable(q, "pigSamples"), 0);
    }

    /** The samples taken after the given time (whereCreatedAfter). */
    public final PigSampleQuery samplesSince(Date value) {
        return whereCreatedAfter(value);
    }

    public final PigSampleQuery whereType(String... types) {
        SqlFilter where = new SqlFilter("pigSamples", "type");
        // One type is compared with equalToValue and several with inArray; an empty array also
        // takes the inArray branch.
        if (types.length == 1) {
            where.equalToValue(types[0]);
        } else {
            where.inArray((Object[]) types);
        }
        QueryBuilder q = having(new SqlFilter[]{where});
        return new PigSampleQuery(ModelFinder.ensureTable(q, "pigSamples"), 0);
    }

    public PigSampleQuery(FieldRules q, int mode) {
        super(q, mode);
    }
}
