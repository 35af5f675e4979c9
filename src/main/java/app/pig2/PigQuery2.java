/*
 * Builds SQL queries over the pigs table and turns their rows into Pig models. Most narrowing,
 * joining and ordering methods call a base-class builder (having, orConditions, a join helper or
 * orderBy) and wrap the result in a new PigQuery2 tied to pigs through ensureTable, so calls chain
 * and newModel keeps producing Pig. The join helpers add pens, rooms and barns only when hasJoin
 * reports them missing. The lookups findBySyncId, findByEarTag and findByIdentifier search
 * activePigs and pass candidate queries to resolveConflicts, which counts matches and wraps the
 * outcome in a PigSource with a conflict flag. The many short methods at the end forward to these
 * builders under other names.
 */
package app.pig2;

import androidx.lifecycle.e0_2;

import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.model.Pig;
import app.sql.SqlFilters;

import java.util.ArrayList;
import java.util.Date;

public final class PigQuery2 extends ModelFinder {
    /** The query selecting just the table's columns, e.g. the pigs' _id for an IN subquery (see addTableColumns). */
    public final QueryBuilder columnQuery(String table, boolean escaped, String... columns) {
        return addTableColumns(table, escaped, columns);
    }

    /** At most limit rows of the query (see queryFirst). */
    public final android.database.Cursor loadCursor(int limit, app.db.DatabaseSession session) {
        return queryFirst(limit, session);
    }

    public PigQuery2(FieldRules q) {
        // Every query built through this constructor is tied to the pigs table and uses mode 0,
        // like the two-argument calls below.
        super(ModelFinder.ensureTable(q, "pigs"), 0);
    }

    /**
     * Selects the ids of pigs with a weighing whose weighedOn lies after the date pastDate(24, 10)
     * returns; DISTINCT gives each such pig one row.
     */
    public static QueryBuilder weighedOnQuery() {
        QueryBuilder q = new QueryBuilder(new String[]{"DISTINCT pigId"});
        q.setTable("weights");
        SqlFilter weighedSince = new SqlFilter("weights", "weighedOn");
        weighedSince.greaterThan(JsonHelpers.pastDate(24, 10));
        SqlFilter[] filters = {weighedSince};
        ArrayList conditionArgs = (ArrayList) q.whereArgs;
        QueryBuilder.appendFilters(q.whereClause, conditionArgs, filters, true);
        return q;
    }

    @Override
    public final Model newModel() {
        return new Pig();
    }

    @Override
    public final Model findBy(Object value, String column) {
        return (Pig) super.findBy(value, column);
    }

    public final PigQuery2 whereAlive() {
        // Adds the deathType filter that resolveConflicts also uses to choose among several
        // matches.
        return new PigQuery2(ModelFinder.ensureTable(having(new SqlFilter[]{e0_2.z("pigs", "deathType")}), "pigs"), 0);
    }

    public final PigQuery2 whereCustomerLocationIds(long... customerLocationIds) {
        // Joins only what is missing, in dependency order: pens on pigs.penId, then rooms on
        // pens.roomId, then barns on rooms.barnId. When barns is already joined the query is used
        // as is, which relies on rooms and pens having been joined with it. Left joins mean the
        // joins alone drop no pig; the customer_location_id filter decides.
        FieldRules q = !hasJoin("barns")
                ? ((QueryBuilder) (!hasJoin("rooms")
                ? ((QueryBuilder) (!hasJoin("pens") ? addLeftJoinEq("pens", "_id", "pigs", "penId") : this))
                .addLeftJoinEq("rooms", "_id", "pens", "roomId") : this)).addLeftJoinEq("barns", "_id", "rooms", "barnId") : this;
        return new PigQuery2(ModelFinder.ensureTable(q.having(e0_2.k("barns", "customer_location_id", customerLocationIds)), "pigs"), 0);
    }

    /**
     * Unlike findBySyncId, this searches the whole query rather than activePigs and returns the
     * base findBy result cast to Pig, not a PigSource.
     */
    public final Pig getBySyncId(Object value) {
        return (Pig) super.findBy(value, "syncId");
    }

    /**
     * Only pigs from activePigs are searched. A hit is wrapped with the conflict flag false, and
     * no hit gives PigSource.EMPTY, so callers never get null.
     */
    public final PigSource findBySyncId(String syncId) {
        Pig pig = (Pig) first(activePigs().having(e0_2.h("syncId", syncId)));
        return pig == null ? PigSource.EMPTY :
                new PigSource(pig, false);
    }

    /**
     * resolveConflicts returns null when nothing matches, and that becomes PigSource.EMPTY.
     * Passing true means several matches yield one PigSource over the whole query, flagged as a
     * conflict.
     */
    public final PigSource findByEarTag(String uniqueLegacyId) {
        FieldRules query = activePigs().having(e0_2.i("pigs", "earTag", uniqueLegacyId));
        PigSource ret = resolveConflicts(query, true, "duplicate_current_ear_tag");
        return ret != null ? ret : PigSource.EMPTY;
    }

    /**
     * Tries the identifier in a fixed order and returns the first non-null source from
     * resolveConflicts: code, breed registry code, ear tag, then a looser match over code and
     * registry code (plus ear tag above 4 characters), then a like match on ear tag alone for 4 or
     * more characters. A later step runs only when every earlier one found no row.
     */
    public final PigSource findByIdentifier(String identifier) {
        QueryBuilder q = activePigs();

        PigSource pigSource = resolveConflicts(q.having(e0_2.i("pigs", "code", identifier)), true, "duplicate_current_code");
        if (pigSource != null) {
            return pigSource;
        }

        pigSource = resolveConflicts(q.having(e0_2.i("pigs", "breedRegistryCode", identifier)), true, "duplicate_breed_registry_code");
        if (pigSource != null) {
            return pigSource;
        }

        // COALESCE uses formattedEarTag and falls back to earTag when it is null.
        pigSource = resolveConflicts(q.having(e0_2.h("COALESCE(pigs.formattedEarTag,pigs.earTag)", identifier)), true, "duplicate_current_ear_tag");
        if (pigSource != null) {
            return pigSource;
        }

        SqlFilter idMatchExpression;

        if (StringUtils.isNumeric(identifier)) {
            // numeric identifiers also match inside longer codes, as long as no other digit (except a leading 0) touches them
            idMatchExpression = new SqlFilter("pigs", "code");
            // For identifier 12, "A-12-B" and "012/x" match this inside pattern. "112x" fails
            // because a 1 stands before the digits, and "123x" fails because a digit follows them.
            idMatchExpression.glob("*[^1-9]" + identifier + "[^0-9]*");
            SqlFilter codeStart = new SqlFilter("pigs", "code");
            // The start and end variants cover an identifier at the very beginning or end, because
            // the inside pattern needs a character on each side: "12-B" matches here and "A-12"
            // matches the end pattern. A code of just "12" matches none of the glob patterns and
            // is left to the earlier code step.
            codeStart.glob(identifier + "[^0-9]*");
            idMatchExpression.or(codeStart);
            SqlFilter codeEnd = new SqlFilter("pigs", "code");
            codeEnd.glob("*[^1-9]" + identifier);
            idMatchExpression.or(codeEnd);
            // The same three patterns are applied to breedRegistryCode, and all six are OR-ed into
            // one filter.
            SqlFilter registryInside = new SqlFilter("pigs", "breedRegistryCode");
            registryInside.glob("*[^1-9]" + identifier + "[^0-9]*");
            idMatchExpression.or(registryInside);
            SqlFilter registryStart = new SqlFilter("pigs", "breedRegistryCode");
            registryStart.glob(identifier + "[^0-9]*");
            idMatchExpression.or(registryStart);
            SqlFilter registryEnd = new SqlFilter("pigs", "breedRegistryCode");
            registryEnd.glob("*[^1-9]" + identifier);
            idMatchExpression.or(registryEnd);
        } else {
            // Non-numeric identifiers use the SqlFilters.like helper on code and registry code
            // instead of glob patterns.
            idMatchExpression = SqlFilters.like("pigs", "code", identifier, true, true);
            idMatchExpression.or(SqlFilters.like("pigs", "breedRegistryCode", identifier, true, true));
        }
        // Above 4 characters the ear tag joins the same OR filter, so codes and ear tags are
        // resolved in one resolveConflicts call; shorter identifiers leave the ear tag out of this
        // step.
        if (identifier.length() > 4) {
            SqlFilter earTagMatch = new SqlFilter("COALESCE(pigs.formattedEarTag,pigs.earTag)");
            earTagMatch.like(identifier, true, false);
            idMatchExpression.or(earTagMatch);
        }
        // With false, several matches are flagged only when one of them has a pigConflicts row
        // whose reason is one of those listed.
        pigSource = resolveConflicts(q.having(idMatchExpression), false, "duplicate_current_code", "duplicate_breed_registry_code");
        if (pigSource != null) {
            return pigSource;
        }

        // An identifier of exactly 4 characters reaches this ear tag like match only here, after
        // the code and registry step found nothing. Identifiers of 3 characters or fewer never
        // reach either ear tag like filter.
        if (identifier.length() >= 4) {
            SqlFilter earTagMatch = new SqlFilter("COALESCE(pigs.formattedEarTag,pigs.earTag)");
            earTagMatch.like(identifier, true, false);
            pigSource = resolveConflicts(q.having(earTagMatch), false, "duplicate_current_ear_tag");
            if (pigSource != null) {
                return pigSource;
            }
        }
        return PigSource.EMPTY;
    }

    /**
     * With no where conditions yet, the removed filter is added directly. Otherwise the
     * removed-filtered query becomes a subquery that a new select of * over pigs reads from. Both
     * results are frozen before they are returned.
     */
    public final QueryBuilder activePigs() {
        if (StringUtils.isEmpty(whereClause.toString())) {
            return whereNotRemoved().select("pigs", false, new String[]{"*"}).freeze();
        } else {
            QueryBuilder qb = new QueryBuilder("pigs", false, new String[]{"*"});
            qb.fromSubquery(whereNotRemoved(), null);
            return qb.freeze();
        }
    }

    /**
     * Returns null when the count is neither 1 nor above 1, i.e. when nothing matches, which the
     * find methods read as "try the next step". codeConflictReasons lists the pigConflicts reasons
     * that set the conflict flag.
     */
    public final PigSource resolveConflicts(FieldRules q, boolean isIdentifierQuery, String... codeConflictReasons) {
        int count = ((QueryBuilder) q).count(null);
        if (count > 1) {
            // with several matches, prefer the ones whereAlive() keeps
            FieldRules pigs = ModelFinder.ensureTable(q, "pigs");
            QueryBuilder clone = new PigQuery2(pigs, 0).whereAlive();
            int cloneCount = clone.count(null);
            if (cloneCount > 0) {
                q = clone;
                count = cloneCount;
            }
        }
        // With one match, the PigSource holds that pig and is flagged when any of its getConflicts
        // rows has a reason in codeConflictReasons.
        if (count == 1) {
            Pig pig = (Pig) first(q);
            QueryBuilder qb = pig.getConflicts();
            SqlFilter reason = new SqlFilter("reason");
            reason.inArray(codeConflictReasons);
            return new PigSource(pig, qb.having(new SqlFilter[]{reason}).exists());
        } else if (count > 1) {
            // Identifier queries with several matches are always flagged, without looking at
            // pigConflicts.
            if (isIdentifierQuery) {
                return new PigSource(q, true);
            } else {
                // The two filters built from pig1Id and pig2Id against pigs._id are OR-ed, so a
                // conflict row may involve a matched pig on either side. After the reason filter,
                // the flag is whether any row remains.
                SqlFilter conflictJoin = e0_2.j("pigConflicts", "pig1Id", "pigs", "_id");
                conflictJoin.or(e0_2.j("pigConflicts", "pig2Id", "pigs", "_id"));
                // The query is copied in mode 1, so the join and reason filter go onto the copy
                // and q enters the PigSource without them.
                FieldRules joined = new QueryBuilder(q, 1)
                        .innerJoinWhere("pigConflicts", conflictJoin);
                SqlFilter reason = new SqlFilter("reason");
                reason.inArray(codeConflictReasons);
                SqlFilter[] filters = {reason};
                QueryBuilder query = (QueryBuilder) joined;
                ArrayList conditionArgs = (ArrayList) query.whereArgs;
                QueryBuilder.appendFilters(query.whereClause, conditionArgs, filters, true);
                return new PigSource(q, query.exists());
            }
        }
        return null;
    }

    /**
     * A null locationId skips the locationId conditions, and the penId filter is added in both
     * cases. With a value, the two locationId filters are OR-ed together.
     */
    public final PigQuery2 whereLocation(Long locationId) {
        QueryBuilder q = whereNotRemoved();
        QueryBuilder located = locationId != null
                ? q.orConditions(new SqlFilter[]{e0_2.g(locationId, "pigs", "locationId"), e0_2.z("pigs", "locationId")})
                : q;
        return new PigQuery2(ModelFinder.ensureTable(located.having(e0_2.z("pigs", "penId")), "pigs"), 0);
    }

    public final PigQuery2 whereCustomerLocation(long customerLocationId) {
        // Without barns yet, missing pens and rooms are inner-joined, and barns is joined with
        // both its rooms link and the customer location filter as join conditions. Inner joins
        // drop pigs lacking a pen, room or barn. With barns already joined, only the customer
        // location filter is added.
        if (!hasJoin("barns")) {
            FieldRules q = !hasJoin("rooms")
                    ? ((QueryBuilder) (!hasJoin("pens") ? innerJoinEq("pens", "_id", "pigs", "penId") : this))
                    .innerJoinEq("rooms", "_id", "pens", "roomId") : this;
            SqlFilter barnJoin = e0_2.j("barns", "_id", "rooms", "barnId");
            SqlFilter customerLocation = new SqlFilter("barns", "customer_location_id");
            customerLocation.equalToValue(customerLocationId);
            SqlFilter[] filters = {barnJoin, customerLocation};
            return new PigQuery2(ModelFinder.ensureTable(((QueryBuilder) q).innerJoinWhere("barns", filters), "pigs"), 0);
        }
        SqlFilter customerLocation = new SqlFilter("barns", "customer_location_id");
        customerLocation.equalToValue(customerLocationId);
        return new PigQuery2(ModelFinder.ensureTable(having(new SqlFilter[]{customerLocation}), "pigs"), 0);
    }

    public final PigQuery2 whereMale() {
        return new PigQuery2(ModelFinder.ensureTable(having(new SqlFilter[]{e0_2.i("pigs", "sex", "male")}), "pigs"), 0);
    }

    public final PigQuery2 whereBreeding() {
        SqlFilter breeding = new SqlFilter("pigs", "breedingPig");
        breeding.equalToValue(Boolean.TRUE);
        return new PigQuery2(ModelFinder.ensureTable(having(new SqlFilter[]{breeding}), "pigs"), 0);
    }

    public final PigQuery2 whereFemale() {
        return new PigQuery2(ModelFinder.ensureTable(having(new SqlFilter[]{e0_2.i("pigs", "sex", "female")}), "pigs"), 0);
    }

    /**
     * activePigs, baseQuery, select and prepared all build on this removedAt filter.
     */
    public final PigQuery2 whereNotRemoved() {
        return new PigQuery2(ModelFinder.ensureTable(having(new SqlFilter[]{e0_2.z("pigs", "removedAt")}), "pigs"), 0);
    }

    /**
     * All four conditions are OR-ed into one filter, so a value meeting any of them keeps the pig.
     * Unlike findByIdentifier, nothing is ranked and no conflicts are checked.
     */
    public final PigQuery2 whereIdentifierMatches(String value) {
        SqlFilter earTag = e0_2.i("pigs", "earTag", value);
        SqlFilter code = SqlFilters.like("pigs", "code", value, true, true);
        SqlFilter breedRegistryCode = SqlFilters.like("pigs", "breedRegistryCode", value, true, true);
        SqlFilter formattedEarTag = new SqlFilter("COALESCE(pigs.formattedEarTag,pigs.earTag)");
        formattedEarTag.like(value, true, false);
        QueryBuilder q = orConditions(new SqlFilter[]{earTag, code, breedRegistryCode, formattedEarTag});
        return new PigQuery2(ModelFinder.ensureTable(q, "pigs"), 0);
    }

    public final PigQuery2 whereBornWithinDays(int days) {
        SqlFilter bornOn = new SqlFilter("pigs", "bornOn");
        // Negating lessThanTimestamp keeps pigs born on or after the cutoff.
        bornOn.negated = true;
        bornOn.lessThanTimestamp(JsonHelpers.pastDate(days, 5));
        QueryBuilder q = having(new SqlFilter[]{bornOn});
        return new PigQuery2(ModelFinder.ensureTable(q, "pigs"), 0);

    }

    /**
     * Maps direction 1 to order code 2 and any other value to 1 before calling orderBy. The column
     * is passed as the full expression pigs.bornOn with a null table.
     */
    public final PigQuery2 orderByBornOn(int direction) {
        QueryBuilder orderBy = orderBy(null, "pigs.bornOn", direction == 1 ? 2 : 1, false);
        return new PigQuery2(ModelFinder.ensureTable(orderBy, "pigs"), 0);
    }

    public final PigQuery2 orderByCreatedAt() {
        QueryBuilder orderBy = orderBy("pigs", "createdAt", 1, false);
        return new PigQuery2(ModelFinder.ensureTable(orderBy, "pigs"), 0);
    }

    public final PigQuery2 orderByCode() {
        // The first key sorts on whether code is null and the second on code itself, so pigs with
        // and without a code are grouped before codes are compared.
        QueryBuilder orderBy = orderBy(null, "pigs.code IS NULL", 1, false);
        orderBy = orderBy.orderBy("pigs", "code", 1, false);
        return new PigQuery2(ModelFinder.ensureTable(orderBy, "pigs"), 0);
    }

    public final PigQuery2 orderByCodeOrEarTag() {
        // Left-pads code, or else the ear tag, with zeros to 40 characters so shorter numbers
        // compare lower. 12 becomes 38 zeros then 12, and 100 becomes 37 zeros then 100. At
        // character 38 the first has 0 and the second 1, so 12 compares below 100. Longer values
        // keep only their last 40 characters.
        QueryBuilder orderBy = orderBy(null, "SUBSTR('0000000000000000000000000000000000000000' || COALESCE(pigs.code, pigs.formattedEarTag,pigs.earTag), -40, 40)", 1, false);
        return new PigQuery2(ModelFinder.ensureTable(orderBy, "pigs"), 0);
    }

    public final PigQuery2 withPigType() {
        FieldRules q = !hasJoin("pens") ? addLeftJoinEq("pens", "_id", "pigs", "penId") : this;
        // The CASE takes the first branch that holds: unweaned is farrowing, then breedingPig=1 is
        // breeding, then no nurseryEndAt and born within the last 85 days is nursery, else
        // finisher. bornOn is compared with seconds times 1000, so it is held in milliseconds. A
        // weaned non-breeding pig born 30 days ago is nursery; at 90 days it is finisher.
        String[] columns = {"CASE WHEN pigs.isWeaned=0 THEN 'farrowing' WHEN pigs.breedingPig=1 THEN 'breeding' WHEN pigs.nurseryEndAt IS NULL AND pigs.bornOn > CAST(strftime('%s', 'now', '-85 days') AS INT) * 1000 THEN 'nursery' ELSE 'finisher' END AS pig_type"};
        return new PigQuery2(ModelFinder.ensureTable(((QueryBuilder) q).addTableColumns(null, false, columns), "pigs"), 0);
    }

    public final PigQuery2 wherePenIds(long... ids) {
        // Left-joins pens on pigs.penId only when it is missing, then adds a filter built from
        // pens._id and the given ids.
        FieldRules q = !hasJoin("pens") ? addLeftJoinEq("pens", "_id", "pigs", "penId") : this;
        return new PigQuery2(ModelFinder.ensureTable(q.having(e0_2.k("pens", "_id", ids)), "pigs"), 0);
    }

    /** The pigs in the given pens (wherePenIds). */
    public final PigQuery2 whereInPens(long... ids) {
        return wherePenIds(ids);
    }

    /** The pigs in the given pen (wherePenIds). */
    public final PigQuery2 wherePenId(long id) {
        return wherePenIds(id);
    }

    public final PigQuery2 whereRoomIds(long... ids) {
        // Adds pens and rooms as left joins only where missing, pens first because the rooms join
        // uses pens.roomId.
        FieldRules q = !hasJoin("rooms")
                ? ((QueryBuilder) (!hasJoin("pens") ? addLeftJoinEq("pens", "_id", "pigs", "penId") : this))
                .addLeftJoinEq("rooms", "_id", "pens", "roomId") : this;
        return new PigQuery2(ModelFinder.ensureTable(q.having(e0_2.k("rooms", "_id", ids)), "pigs"), 0);
    }

    public final PigQuery2 whereWeaned() {
        SqlFilter weaned = new SqlFilter("pigs", "isWeaned");
        weaned.equalToValue(Boolean.TRUE);
        return new PigQuery2(ModelFinder.ensureTable(having(new SqlFilter[]{weaned}), "pigs"), 0);
    }

    /** The pigs still to be weaned. */
    public final PigQuery2 remainingPigs() {
        return whereNotWeaned();
    }

    public final PigQuery2 whereNotWeaned() {
        SqlFilter notWeaned = new SqlFilter("pigs", "isWeaned");
        notWeaned.equalToValue(Boolean.FALSE);
        return new PigQuery2(ModelFinder.ensureTable(having(new SqlFilter[]{notWeaned}), "pigs"), 0);
    }

    /**
     * Combines the requested stages into OR-ed conditions. Unknown names are ignored, so all four
     * stages, none, or only unknown names return this query unchanged.
     */
    public final PigQuery2 whereStage(String... stages) {
        boolean farrowing = false;
        boolean nursery = false;
        boolean finisher = false;
        boolean breeding = false;
        for (String stage : stages) {
            switch (stage) {
                case "nursery":
                    nursery = true;
                    break;
                case "farrowing":
                    farrowing = true;
                    break;
                case "finisher":
                    finisher = true;
                    break;
                case "breeding":
                    breeding = true;
                    break;
                default:
                    break;
            }
        }
        if ((farrowing && nursery && finisher && breeding) || (!farrowing && !nursery && !finisher && !breeding)) {
            return this;
        }
        ArrayList<SqlFilter> orConditions = new ArrayList<>(stages.length);
        if (farrowing) {
            // farrowing environment type pigs
            SqlFilter raceFilter = new SqlFilter("isWeaned");
            raceFilter.equalToValue(Boolean.FALSE);
            orConditions.add(raceFilter);
        }
        QueryBuilder race;
        // Nursery, finisher and breeding together cover every weaned pig, so one isWeaned check
        // replaces the separate conditions.
        if (nursery && finisher && breeding) {
            // all pigs are left
            SqlFilter raceFilter = new SqlFilter("isWeaned");
            raceFilter.equalToValue(Boolean.TRUE);
            orConditions.add(raceFilter);
            race = this;
        } else {
            if (!nursery && !finisher) {
                race = this;
            } else {
                // Nursery and finisher both mean weaned and not breeding, so asking for both needs
                // no pen check.
                SqlFilter raceFilter = new SqlFilter("isWeaned");
                raceFilter.equalToValue(Boolean.TRUE);
                SqlFilter notBreeding = new SqlFilter("pigs", "breedingPig");
                notBreeding.equalToValue(Boolean.FALSE);
                raceFilter.and(notBreeding);
                if (nursery && finisher) {
                    race = this;
                } else {
                    // With only one of the two, pens is joined so the pen type can tell them
                    // apart. Nursery means a nursery or farrowing pen, and finisher means any
                    // other type. Example: nursery plus breeding gives (weaned, not breeding, pen
                    // type nursery or farrowing) OR breedingPig true.
                    race = !hasJoin("pens") ? new PigQuery2(ModelFinder.ensureTable(addLeftJoinEq("pens", "_id", "pigs", "penId"), "pigs"), 0) : this;
                    if (nursery) {
                        SqlFilter penType = new SqlFilter("pens", "type");
                        penType.inArray(new String[]{"nursery", "farrowing"});
                        raceFilter.and(penType);
                    } else {
                        SqlFilter penType = new SqlFilter("pens", "type");
                        penType.negated = true;
                        penType.inArray(new String[]{"nursery", "farrowing"});
                        raceFilter.and(penType);
                    }
                }
                orConditions.add(raceFilter);
            }
            if (breeding) {
                SqlFilter raceFilter = new SqlFilter("pigs", "breedingPig");
                raceFilter.equalToValue(Boolean.TRUE);
                orConditions.add(raceFilter);
            }
        }
        // The OR list is applied to race, which is either this query or the copy with pens joined.
        return new PigQuery2(ModelFinder.ensureTable(race.orConditions(orConditions.toArray(new SqlFilter[orConditions.size()])), "pigs"), 0);
    }

    /** Its callers (pens, transports, work lists) want the living pigs, as whereAlive. */
    public final PigQuery2 whereDied() {
        return whereAlive();
    }

    /** The living pigs (whereAlive), as the pen, group and picklist summaries start from. */
    public final PigQuery2 withTreatedAffliction() {
        return whereAlive();
    }

    /** The living pigs (whereAlive), as the work lists start from. */
    public final PigQuery2 withPigColumns() {
        return whereAlive();
    }

    /** The pigs that are not removed (whereNotRemoved), applied after withTreatedAffliction. */
    public final PigQuery2 baseQuery() {
        return whereNotRemoved();
    }

    /** The pigs that are not removed (whereNotRemoved), under the name the adoption pen filter builds on. */
    public final PigQuery2 select() {
        return whereNotRemoved();
    }

    /** The pigs that are not removed (whereNotRemoved), applied after withPigColumns. */
    public final PigQuery2 prepared() {
        return whereNotRemoved();
    }

    public final PigQuery2 whereDeathTypeSet() {
        SqlFilter typeSet = new SqlFilter("pigs", "deathType");
        typeSet.negated = true;
        typeSet.isNull();
        return new PigQuery2(ModelFinder.ensureTable(having(new SqlFilter[]{typeSet}), "pigs"), 0);
    }

    /**
     * Joins, per pig, the weighing with the greatest text key weighedOn-createdAt-_id. Equal
     * weighedOn values are ordered by createdAt and then _id, so one weights row is picked. A
     * non-null start limits the subquery to later weighings, while null considers all of them.
     * Left joins keep unweighed pigs with null weight columns.
     */
    public final PigQuery2 withLatestWeighedOn(Date start) {
        QueryBuilder between = new QueryBuilder(new String[]{"pigId",
                "MAX(cast(weights.weighedOn as text) || '-' || cast(weights.createdAt as text) || '-' || cast(weights._id as text)) AS weighedOnAndCreatedAt"});
        between.setTable("weights");
        between.addGroupBy(null, "pigId");
        if (start != null) {
            SqlFilter weighedSince = new SqlFilter("weighedOn");
            weighedSince.greaterThan(start);
            SqlFilter[] filters = {weighedSince};
            ArrayList conditionArgs = (ArrayList) between.whereArgs;
            QueryBuilder.appendFilters(between.whereClause, conditionArgs, filters, true);
        }

        FieldRules q = addLeftJoinSubqueryEq(between, "maxWeightDates", "pigId", "pigs", "_id");
        SqlFilter pigJoin = e0_2.j("weights", "pigId", "pigs", "_id");
        SqlFilter latest = new SqlFilter("maxWeightDates", "weighedOnAndCreatedAt");
        // The same key is rebuilt from the joined weights row so it can be compared with the
        // maximum in maxWeightDates.
        latest.equalTo("cast(weights.weighedOn as text) || '-' || cast(weights.createdAt as text) || '-' || cast(weights._id as text)");
        SqlFilter[] filters = {pigJoin, latest};
        return new PigQuery2(ModelFinder.ensureTable(((QueryBuilder) q).addLeftJoinWhere("weights", filters), "pigs"), 0);
    }

    /** The weighings of these pigs (each weight, with the pig's birth weight). */
    public final PigWeighings weighings() {
        return new PigWeighings(this);
    }

    public final PigQuery2 withBirthWeight() {
        // The alias birthWeight lets weights be joined again for another type (see
        // withWeaningWeight). As a left join, it keeps pigs without such a row, with null columns.
        FieldRules birthWeights = addLeftJoinWhere(
                "weights AS birthWeight",
                e0_2.j("birthWeight", "pigId", "pigs", "_id"),
                e0_2.i("birthWeight", "type", "birth"));
        return new PigQuery2(ModelFinder.ensureTable(birthWeights, "pigs"), 0);
    }

    public final PigQuery2 withWeaningWeight() {
        FieldRules weaningWeights = addLeftJoinWhere(
                "weights AS weaningWeight",
                e0_2.j("weaningWeight", "pigId", "pigs", "_id"),
                e0_2.i("weaningWeight", "type", "weaning"));
        return new PigQuery2(ModelFinder.ensureTable(weaningWeights, "pigs"), 0);
    }

    public final PigQuery2 withRoomPens() {
        FieldRules q = !hasJoin("rooms")
                ? ((QueryBuilder) (!hasJoin("pens") ? addLeftJoinEq("pens", "_id", "pigs", "penId") : this))
                .addLeftJoinEq("rooms", "_id", "pens", "roomId") : this;
        return new PigQuery2(ModelFinder.ensureTable(new PenQuery(ModelFinder.ensureTable(new RoomQuery(ModelFinder.ensureTable(q, "rooms"), 0).whereUnnamed(), "pens"), 0).listPensByName(), "pigs"), 0);
    }

    /**
     * The young stock among these pigs (not breeding pigs, or not marked either way): the V1 feed registration needs
     * some in the pen before it plans a suckling feed.
     */
    public final PigQuery2 observationsOfQuery() {
        // Keeps pigs whose breedingPig is false or null. The separate isNull filter is needed
        // because an equality test in SQL does not match NULL.
        SqlFilter notBreeding = new SqlFilter("pigs", "breedingPig");
        notBreeding.equalToValue(Boolean.FALSE);
        SqlFilter unset = new SqlFilter("pigs", "breedingPig");
        unset.isNull();
        notBreeding.or(unset);
        return new PigQuery2(ModelFinder.ensureTable(having(new SqlFilter[]{notBreeding}), "pigs"), 0);
    }

    /** The sows among these pigs (sows()): the V1 feed registration needs one in the pen before it plans a sow feed. */
    public final PigQuery2 latestInseminations() {
        return sows();
    }

    /** Breeding females, as Pig.isBreedingSow. */
    public final PigQuery2 sows() {
        // Each call returns a new PigQuery2, so the female filter is added on top of the query
        // whereBreeding built.
        return whereBreeding().whereFemale();
    }

    /** The pigs that SafetyPlusLauncher.lactatingSowQuery counts as lactating sows. */
    public final PigQuery2 lactating() {
        return new PigQuery2(ModelFinder.ensureTable(app.pig.SafetyPlusLauncher.lactatingSowQuery(this), "pigs"), 0);
    }

    /**
     * mode goes unchanged to ModelFinder; the builder methods in this class pass 0.
     */
    public PigQuery2(FieldRules q, int mode) {
        super(q, mode);
    }

    /** A builder over this query in the given mode (QueryBuilder(parent, mode): 1 copies the parts, others snapshot them). */
    public final QueryBuilder withMode(int mode) {
        return new QueryBuilder(this, mode);
    }

    /** A new finder over a copy of this query, so the shared finder is left as it is. */
    public final PigQuery2 newQuery() {
        return new PigQuery2(copy(), 0);
    }

    /** This finder, as a ModelFinder. */
    public final ModelFinder finder() {
        return this;
    }

    /**
     * Same as finder.
     */
    public final ModelFinder toFinder() {
        return this;
    }

    /** The pigs that are not removed (see activePigs). */
    public final QueryBuilder active() {
        return activePigs();
    }

    /** Whether the table is already part of the query (see hasJoin). */
    public final boolean hasTable(String table) {
        return hasJoin(table);
    }

    /** Inner join of table on table.field = otherTable.otherField (see innerJoinEq). */
    public final QueryBuilder innerJoin(String table, String field, String otherTable, String otherField) {
        return (QueryBuilder) innerJoinEq(table, field, otherTable, otherField);
    }

    /**
     * Same as innerJoin.
     */
    public final QueryBuilder joinEq(String table, String field, String otherTable, String otherField) {
        return (QueryBuilder) innerJoinEq(table, field, otherTable, otherField);
    }

    /** Left join of table on table.field = otherTable.otherField (see addLeftJoinEq). */
    public final QueryBuilder leftJoin(String table, String field, String otherTable, String otherField) {
        return (QueryBuilder) addLeftJoinEq(table, field, otherTable, otherField);
    }

    /** Inner join of a subquery under alias on alias.field = otherTable.otherField (see innerJoinSubqueryEq). */
    public final QueryBuilder joinSubqueryEq(FieldRules subquery, String alias, String field, String otherTable, String otherField) {
        return (QueryBuilder) innerJoinSubqueryEq(subquery, alias, field, otherTable, otherField);
    }

    /**
     * Same as joinSubqueryEq.
     */
    public final QueryBuilder joinOnSubquery(FieldRules subquery, String alias, String field, String otherTable, String otherField) {
        return (QueryBuilder) innerJoinSubqueryEq(subquery, alias, field, otherTable, otherField);
    }

    /** Left join of a subquery under alias on alias.field = otherTable.otherField (see addLeftJoinSubqueryEq). */
    public final QueryBuilder leftJoinSubqueryEq(FieldRules subquery, String alias, String field, String otherTable, String otherField) {
        return (QueryBuilder) addLeftJoinSubqueryEq(subquery, alias, field, otherTable, otherField);
    }

    /** Pigs in the usual list order, by code or ear tag (see orderByCodeOrEarTag). */
    public final PigQuery2 orderedPigs() {
        return orderByCodeOrEarTag();
    }

    /** The active pig with this ear tag (see findByEarTag). */
    public final PigSource findByTag(String tag) {
        return findByEarTag(tag);
    }

    /** The active pig with this code, registry code or ear tag (see findByIdentifier). */
    public final PigSource findByCode(String code) {
        return findByIdentifier(code);
    }

    /** The first row of the query as a model (see findFirst). */
    public final Model getOne(FieldRules query) {
        return findFirst(query);
    }

    /** The value of table.column in the first row (see firstLongOf). */
    public final Long getId(String table, String column) {
        return firstLongOf(table, column);
    }

    /** The date value of an aggregate over a date column, e.g. "MAX(pigs.bornOn)" (see scalarDate). */
    public final java.util.Date selectDate(String domain) {
        return scalarDate(domain);
    }
}
