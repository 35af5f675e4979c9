package app.pig2;

import app.db.ModelFinder;
import app.db.Model;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.model.FeedPlanRecord;

import androidx.lifecycle.e0_2;

public final class FeedPlanQuery extends app.db.ModelFinder {
    public FeedPlanQuery(FieldRules query, int kind) {
        super(query, kind);
    }

    @Override
    public Model newModel() {
        return new FeedPlanRecord();
    }

    /**
     * filterBy requires both filters to hold, unlike the filterByAny used for boar ejaculates.
     */
    public FeedPlanQuery whereActive() {
        SqlFilter finishedFilter = e0_2.z("feedPlans", "finishedOn");
        SqlFilter startedFilter = new SqlFilter("feedPlans", "startedOn");
        // The current time is read when this method runs, so the bound does not move with the
        // clock afterwards.
        startedFilter.lessThanTimestamp(JsonHelpers.clock.now());
        return new FeedPlanQuery(ModelFinder.ensureTable(filterBy(new SqlFilter[]{finishedFilter, startedFilter}), "feedPlans"), 0);
    }

    /** Whether any feed plan is running now (see whereActive): the old feed registration offers removing one only then. */
    public final boolean isActive() {
        return whereActive().hasRows();
    }

    /** The active plans (whereActive), under the name the feeder screen calls. */
    public FeedPlanQuery withTreatedAffliction() {
        return whereActive();
    }

    public FeedPlanQuery withFeeders() {
        // A left join keeps plans that have no matching feeder.
        return new FeedPlanQuery(ModelFinder.ensureTable(addLeftJoinWhere("feeders", e0_2.j("feeders", "_id", "feedPlans", "feederId")), "feedPlans"), 0);
    }

    /** The rows matching every filter (see having). */
    public final QueryBuilder filterBy(SqlFilter[] filters) {
        return having(filters);
    }
}
