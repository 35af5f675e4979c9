/*
 * Maps transports to the transports table and builds the queries that reach their related pig, tag
 * and tailboard weight rows. Most relation queries first check whether the transport is saved and,
 * if not, return a query with a false condition, so an unsaved transport reports no related rows;
 * saved transports filter by their own id and, for pigs and tags, by the onTailboard flag. hasPig
 * and hasNoRelatedRecords build on these queries, and updateCustomerLocation derives
 * customerLocationId from the barns that house the transport's pigs.
 */
package app.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery;
import app.pig2.PigQuery2;
import app.pig2.RecordQuery;
import app.ui4.ClientUtils;

public final class Transport extends SyncedEntity {
    @Override
    public final String getTableName() {
        return "transports";
    }

    /**
     * Each getter casts the raw attribute value, so a stored value of another type throws
     * ClassCastException.
     */
    public final String getName() {
        return (String) getValue("name");
    }

    public final String getToGovernmentCode() {
        return (String) getValue("toGovernmentCode");
    }

    public final String getToCustomerSyncId() {
        return (String) getValue("toCustomerSyncId");
    }

    public final String getToSlaughterhouseSyncId() {
        return (String) getValue("toSlaughterhouseSyncId");
    }

    public final String getToLocationSyncId() {
        return (String) getValue("toLocationSyncId");
    }

    public final Long getCustomerLocationId() {
        return (Long) getValue("customerLocationId");
    }

    /**
     * Only sets the value; this method calls no save, and updateCustomerLocation is its caller
     * here.
     */
    public final void setCustomerLocationId(Long customerLocationId) {
        setValue(customerLocationId, "customerLocationId");
    }

    /**
     * Returns null without any lookup when customerLocationId is unset; otherwise the customer
     * locations table resolves the id.
     */
    public final CustomerLocation getCustomerLocation() {
        Long customerLocationId = getCustomerLocationId();
        if (customerLocationId == null) {
            return null;
        } else {
            return (CustomerLocation) DatabaseTables.CUSTOMER_LOCATIONS.findById(customerLocationId);
        }
    }

    /**
     * Lists the transportPigs rows of this transport that are on the tailboard (onTailboard =
     * TRUE); unlike queryPigs(true), rows off the tailboard are never included.
     */
    public final RecordQuery getTransportPigs() {
        if (!isPersisted()) {
            QueryBuilder builder = new QueryBuilder();
            // A false condition makes the query match nothing, so an unsaved transport, which has
            // no id to filter on, reports no rows.
            builder.addFalseCondition();
            builder.setTable("transportPigs");
            return new RecordQuery(builder, 0);
        } else {
            QueryBuilder builder2 = new QueryBuilder();
            SqlFilter condition = new SqlFilter("transportId");
            condition.equalToValue(getId());
            SqlFilter condition2 = new SqlFilter("onTailboard");
            condition2.equalToValue(Boolean.TRUE);
            // Both filters go into one where clause, so a row must belong to this transport and be
            // on the tailboard.
            QueryBuilder.appendFilters(builder2.whereClause, (ArrayList) builder2.whereArgs,
                    new SqlFilter[] { condition, condition2 }, true);
            builder2.setTable("transportPigs");
            return new RecordQuery(builder2, 0);
        }
    }

    /**
     * Selects pigs that are not removed and are linked to this transport through transportPigs
     * rows whose onTailboard equals the argument, then narrows the result with whereDied.
     */
    public final PigQuery2 getPigs(boolean onTailboard) {
        if (isPersisted()) {
            QueryBuilder builder = DatabaseTables.PIGS.whereNotRemoved();
            SqlFilter condition1 = androidx.lifecycle.e0_2.j("pigs", "_id", "transportPigs", "pigId");
            SqlFilter condition2 = new SqlFilter("transportPigs", "transportId");
            condition2.equalToValue(this.getId());
            SqlFilter condition3 = new SqlFilter("onTailboard");
            condition3.equalToValue(onTailboard);
            // The three conditions go to innerJoinWhere together; the second and third restrict
            // the joined transportPigs rows to this transport's id and the given onTailboard
            // value.
            FieldRules rules = ModelFinder.ensureTable(
                    builder.innerJoinWhere("transportPigs", condition1, condition2, condition3), "pigs");
            return new PigQuery2(rules, 0).whereDied();
        } else {
            // An unsaved transport gets a pigs query from ClientUtils.createQuery, with no
            // transport or onTailboard conditions added here, still narrowed by whereDied.
            FieldRules rules = ClientUtils.createQuery("pigs");
            return new PigQuery2(rules, 0).whereDied();
        }
    }

    /**
     * Same shape as getTransportPigs over transportTags: only rows of this transport with
     * onTailboard = TRUE, and an empty query while the transport is unsaved.
     */
    public final RecordQuery getTags() {
        if (!isPersisted()) {
            QueryBuilder builder = new QueryBuilder();
            builder.addFalseCondition();
            builder.setTable("transportTags");
            return new RecordQuery(builder, 2);
        } else {
            QueryBuilder builder2 = new QueryBuilder();
            SqlFilter condition = new SqlFilter("transportId");
            condition.equalToValue(getId());
            SqlFilter condition2 = new SqlFilter("onTailboard");
            condition2.equalToValue(Boolean.TRUE);
            QueryBuilder.appendFilters(builder2.whereClause, (ArrayList) builder2.whereArgs,
                    new SqlFilter[] { condition, condition2 }, true);
            builder2.setTable("transportTags");
            return new RecordQuery(builder2, 2);
        }
    }

    /**
     * Returns every tailboardWeights row whose transportId is this transport's id, with no
     * onTailboard condition; an unsaved transport gets an empty query.
     */
    public final PigQuery getTailboardWeights() {
        if (!this.isPersisted()) {
            QueryBuilder builder = new QueryBuilder();
            builder.addFalseCondition();
            builder.setTable("tailboardWeights");
            return new PigQuery(builder, 24);
        } else {
            QueryBuilder builder2 = androidx.lifecycle.e0_2.l("tailboardWeights");
            SqlFilter condition = new SqlFilter("tailboardWeights", "transportId");
            condition.equalToValue(getId());
            QueryBuilder.appendFilters(builder2.whereClause, (ArrayList) builder2.whereArgs,
                    new SqlFilter[] { condition }, true);
            
            // The filtered builder is frozen first, and the PigQuery wraps what from returns on
            // the frozen builder rather than builder2 itself.
            QueryBuilder immutable = builder2.freeze();
            
            return new PigQuery(immutable.from("tailboardWeights"), 24);
        }
    }

    /**
     * Tells whether the pig has any transportPigs row for this transport, on or off the tailboard,
     * because queryPigs(true) applies no onTailboard filter. Example: a pig linked only with
     * onTailboard = FALSE still yields true. A new transport returns false without querying.
     */
    public final boolean hasPig(Pig pig) {
        if (this.isNew()) {
            return false;
        } else {
            QueryBuilder builder = this.queryPigs(true);
            SqlFilter gtId = new SqlFilter("pigId");
            // A null pig throws NullPointerException here.
            gtId.equalToValue(pig.getId());
            return builder.having(new SqlFilter[] { gtId }).exists();
        }
    }

    /**
     * The flag widens rather than selects: true returns all transportPigs rows of this transport,
     * both on and off the tailboard, while false returns only rows with onTailboard = FALSE. A new
     * transport gets an empty query. For tailboard rows alone, getTransportPigs is the query to
     * use.
     */
    public final RecordQuery queryPigs(boolean onTailboard) {
        if (this.isNew()) {
            QueryBuilder builder = new QueryBuilder();
            builder.addFalseCondition();
            builder.setTable("transportPigs");
            return new RecordQuery(builder, 0);
        }
        
        if (onTailboard) {
            QueryBuilder builder2 = new QueryBuilder();
            SqlFilter condition = new SqlFilter("transportId");
            condition.equalToValue(this.getId());
            QueryBuilder.appendFilters(builder2.whereClause, (ArrayList) builder2.whereArgs,
                    new SqlFilter[] { condition }, true);
            builder2.setTable("transportPigs");
            return new RecordQuery(builder2, 0);
        }
        
        QueryBuilder builder3 = new QueryBuilder();
        SqlFilter condition2 = new SqlFilter("transportId");
        condition2.equalToValue(this.getId());
        SqlFilter condition3 = new SqlFilter("onTailboard");
        condition3.equalToValue(Boolean.FALSE);
        QueryBuilder.appendFilters(builder3.whereClause, (ArrayList) builder3.whereArgs,
                new SqlFilter[] { condition2, condition3 }, true);
        builder3.setTable("transportPigs");
        return new RecordQuery(builder3, 0);
    }

    /** queryPigs under the name the pig detail screen calls. */
    public final RecordQuery transportPigs(boolean onTailboard) {
        return queryPigs(onTailboard);
    }

    /**
     * Same rules as queryPigs over transportTags: true keeps every tag row of this transport,
     * false only those with onTailboard = FALSE, and a new transport matches nothing.
     */
    public final RecordQuery queryTags(boolean onTailboard) {
        if (this.isNew()) {
            QueryBuilder builder = new QueryBuilder();
            builder.addFalseCondition();
            builder.setTable("transportTags");
            return new RecordQuery(builder, 2);
        }
        
        if (onTailboard) {
            QueryBuilder builder2 = new QueryBuilder();
            SqlFilter condition = new SqlFilter("transportId");
            condition.equalToValue(this.getId());
            QueryBuilder.appendFilters(builder2.whereClause, (ArrayList) builder2.whereArgs,
                    new SqlFilter[] { condition }, true);
            builder2.setTable("transportTags");
            return new RecordQuery(builder2, 2);
        }
        
        QueryBuilder builder3 = new QueryBuilder();
        SqlFilter condition2 = new SqlFilter("transportId");
        condition2.equalToValue(this.getId());
        SqlFilter condition3 = new SqlFilter("onTailboard");
        condition3.equalToValue(Boolean.FALSE);
        QueryBuilder.appendFilters(builder3.whereClause, (ArrayList) builder3.whereArgs,
                new SqlFilter[] { condition2, condition3 }, true);
        builder3.setTable("transportTags");
        return new RecordQuery(builder3, 2);
    }

    public final Date getSentAt() {
        return (Date) getValue("sentAt");
    }

    /**
     * True when the transport has no pig or tag links. Off-tailboard pigs and tags are always
     * checked; tailboard rows count only when includeTailboard is true. Example: a transport whose
     * only link is one tag with onTailboard = TRUE returns true for false and false for true.
     */
    public final boolean hasNoRelatedRecords(boolean includeTailboard) {
        if (includeTailboard) {
            // Returns false as soon as tailboard pigs or tags exist, skipping the off-tailboard
            // checks.
            if (getTransportPigs().exists() || getTags().exists()) {
                return false;
            }
        }

        return !queryPigs(false).exists() && !queryTags(false).exists();
    }

    /**
     * True when some transport form has a slaughterhouseSyncId equal to this transport's
     * toSlaughterhouseSyncId.
     */
    public final boolean isSlaughterhouseSynced() {
        QueryBuilder form = DatabaseTables.TRANSPORT_FORMS;
        SqlFilter condition = new SqlFilter("slaughterhouseSyncId");
        condition.equalToValue(getToSlaughterhouseSyncId());
        return form.having(new SqlFilter[] { condition }).exists();
    }

    /**
     * Follows the off-tailboard pigs from pigs.penId to pens, pens.roomId to rooms and
     * rooms.barnId to barns, then plucks barns.customer_location_id.
     */
    public final void updateCustomerLocation() {
        QueryBuilder builder = this.getPigs(false);
        builder = (QueryBuilder) builder.innerJoinEq("pens", "_id", "pigs", "penId");
        builder = (QueryBuilder) builder.innerJoinEq("rooms", "_id", "pens", "roomId");
        builder = (QueryBuilder) builder.innerJoinEq("barns", "_id", "rooms", "barnId");
        Long[] locations = builder.copy().pluckLongsOf("barns", "customer_location_id");
        
        // The id is set only when exactly one value comes back; any other count leaves
        // customerLocationId unchanged. Example: [7] sets 7, while the empty array of a transport
        // without off-tailboard pigs changes nothing.
        if (locations.length == 1) {
            setCustomerLocationId(locations[0]);
        }
    }

    @Override
    public final void defineAttributes(HashMap attributes) {
        // The inherited attributes come first, then the transport's own columns; of these, only
        // type and createdAt are flagged required.
        super.defineAttributes(attributes);
        Attribute nameAttr = new Attribute(50);
        attributes.put("name", nameAttr);
        Attribute typeAttr = new Attribute(10);
        typeAttr.required = true;
        attributes.put("type", typeAttr);

        final ColumnType int64 = ColumnType.Long;
        Attribute customerLocationIdAttr = new Attribute(int64);
        new CustomerLocation();
        customerLocationIdAttr.setRelation(2, "customerLocations");
        attributes.put("customerLocationId", customerLocationIdAttr);

        Attribute toGovernmentCodeAttr = new Attribute(30);
        attributes.put("toGovernmentCode", toGovernmentCodeAttr);
        Attribute toCustomerSyncIdAttr = new Attribute(30);
        attributes.put("toCustomerSyncId", toCustomerSyncIdAttr);
        Attribute toSlaughterhouseSyncIdAttr = new Attribute(30);
        attributes.put("toSlaughterhouseSyncId", toSlaughterhouseSyncIdAttr);
        Attribute toLocationSyncIdAttr = new Attribute(30);
        attributes.put("toLocationSyncId", toLocationSyncIdAttr);

        final ColumnType dateTime = ColumnType.DateTime;
        Attribute receivedAtAttr = new Attribute(dateTime);
        attributes.put("receivedAt", receivedAtAttr);
        Attribute sentAtAttr = new Attribute(dateTime);
        attributes.put("sentAt", sentAtAttr);

        final ColumnType int32 = ColumnType.Integer;
        // totalWeight is passed to ViewUtils.addTypedColumn with an Integer attribute and the
        // DateTime type, and the Attribute it returns is the one marked required and stored as
        // createdAt.
        Attribute createdAtAttr = ViewUtils.addTypedColumn(attributes, "totalWeight", new Attribute(int32), dateTime);
        createdAtAttr.required = true;
        attributes.put("createdAt", createdAtAttr);
    }

    @Override
    public final String getEntityName() {
        return "Transport";
    }

    /**
     * An incoming transport is one being received ("receive" type); sent ones have type "send".
     */
    public final boolean isIncoming() {
        // Calling equals on the literal makes a null or missing type return false instead of
        // throwing.
        return "receive".equals(get("type"));
    }

    /**
     * Runs the model's validation and tells whether it found no errors.
     */
    public final boolean isValid() {
        // This method keeps no result, so each call validates again.
        return !validate().hasErrors();
    }

    /** Sets one text attribute (setValue) under the name the transport stats observer uses for the name. */
    public final void setField(String value, String name) {
        setValue(value, name);
    }
}
