/*
 * Maps a feed plan row in the feedPlans table. The row links a feeder and a feed, and it holds a
 * current and a target quantity, an optional start date and an optional finish date. The
 * constructor sets up belongs-to relations for the two foreign keys. defineAttributes declares the
 * columns. getPreviousPlans builds a query over other plans that point back to this one through
 * previousFeedPlanId.
 */
package app.model;

import app.db.Attribute;
import app.db.ColumnType;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.FieldRules;
import app.db.SqlFilter;
import app.databinding.adapters.ViewUtils;
import app.pig2.DatabaseTables;
import app.pig2.FeedPlanQuery;
import app.relation.BelongsTo;

import java.util.ArrayList;
import java.util.HashMap;

public final class FeedPlanRecord extends SyncedEntity {
    public final BelongsTo feederIdField;
    public final BelongsTo feedIdField;
    
    public FeedPlanRecord() {
        this.feederIdField = new BelongsTo(this, "feederId", DatabaseTables.FEEDERS);
        this.feedIdField = new BelongsTo(this, "feedId", DatabaseTables.FEEDS);
    }
    
    @Override
    public String getEntityName() {
        return "FeedPlan";
    }
    
    @Override
    public String getTableName() {
        return "feedPlans";
    }
    
    public int getCurrentQuantity() {
        // Unboxes the stored value, so a null currentQuantity throws NullPointerException.
        // defineAttributes marks this column required.
        return (Integer)this.getValue("currentQuantity");
    }
    
    public FeedPlanQuery getPreviousPlans() {
        QueryBuilder query;
        // An unsaved record has no id to match. The else branch therefore uses matchNothing, and
        // the returned query is empty instead of filtering on a missing id.
        if (this.isPersisted()) {
            query = new QueryBuilder();
            // Selects rows whose previousFeedPlanId equals this plan's id. These are the plans
            // that name this one as their predecessor.
            final SqlFilter filter = new SqlFilter("feedPlans", "previousFeedPlanId");
            filter.equalToValue(this.getId());
            final SqlFilter[] filters = { filter };
            final ArrayList whereArgs = (ArrayList)query.whereArgs;
            QueryBuilder.appendFilters(query.whereClause, whereArgs, filters, true);
        }
        else {
            query = new QueryBuilder();
            query.matchNothing();
        }
        final FieldRules finder = ModelFinder.ensureTable(query, "feedPlans");
        return new FeedPlanQuery(finder, 0);
    }
    
    @Override
    public void defineAttributes(final HashMap map) {
        // Base attributes go in first. Any key put below with the same name replaces the inherited
        // entry, because HashMap.put overwrites.
        super.defineAttributes(map);
        final Attribute feederId = new Attribute(ColumnType.Long);
        feederId.required = true;
        new FeederRecord();
        feederId.references(1, "feeders");
        // putAttribute stores the attribute and yields the next one of the given type
        final Attribute feedId = ViewUtils.putAttribute(map, "feederId", feederId, ColumnType.Long);
        feedId.required = true;
        feedId.references(1, "feeds");
        final Attribute previousFeedPlanId = ViewUtils.putAttribute(map, "feedId", feedId, ColumnType.Long);
        // Unlike feederId and feedId, previousFeedPlanId is not marked required, so a plan can
        // exist without a predecessor.
        previousFeedPlanId.references(2, "feedPlans");
        map.put("previousFeedPlanId", previousFeedPlanId);
        map.put("previousFeedPlanSyncId", new Attribute(30));
        final Attribute currentQuantity = new Attribute(ColumnType.Integer);
        currentQuantity.required = true;
        final Attribute targetQuantity = ViewUtils.putAttribute(map, "currentQuantity", currentQuantity, ColumnType.Integer);
        targetQuantity.required = true;
        map.put("targetQuantity", targetQuantity);
        map.put("startedOn", new Attribute(ColumnType.Date));
        map.put("finishedOn", new Attribute(ColumnType.Date));
    }
}
