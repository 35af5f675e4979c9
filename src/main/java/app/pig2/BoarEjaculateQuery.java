/*
 * Builds filtered queries over the boarEjaculates table. Each where method creates SqlFilter
 * conditions and combines them through filterBy (all must match) or filterByAny (any may match).
 * It then wraps the resulting builder in a new BoarEjaculateQuery whose table is fixed by
 * ModelFinder.ensureTable. The four helpers at the end only forward to inherited ModelFinder
 * methods.
 */
package app.pig2;

import app.db.Model;
import app.db.ModelFinder;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.model.BoarEjaculate;

import androidx.lifecycle.e0_2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BoarEjaculateQuery extends app.db.ModelFinder {
    /**
     * A full code is six to eight digits, a dash and one more digit, and group 1 captures the
     * digits before the dash. For "1234567-3" group 1 is "1234567"; "12345-3" has only five digits
     * and does not match.
     */
    public static final Pattern CODE_PATTERN = Pattern.compile("^([0-9]{6,8})-[0-9]$");

    public BoarEjaculateQuery(FieldRules query, int kind) {
        super(query, kind);
    }

    @Override
    public Model newModel() {
        return new BoarEjaculate();
    }

    public BoarEjaculateQuery whereCode(String selection) {
        SqlFilter codeFilter = new SqlFilter("boarEjaculates", "code");
        Matcher matcher = CODE_PATTERN.matcher(selection);
        // matches() must succeed before group(1) is read, or group throws IllegalStateException.
        // Input that doesn't fit the pattern is compared unchanged, so "12345-3" is searched as
        // written.
        codeFilter.equalToValue(matcher.matches() ? matcher.group(1) : selection);
        // The filtered builder is wrapped in a new finder of kind 0 rather than returned as this
        // one.
        return new BoarEjaculateQuery(ModelFinder.ensureTable(filterBy(new SqlFilter[]{codeFilter}), "boarEjaculates"), 0);
    }

    public BoarEjaculateQuery whereExpiringSoon() {
        SqlFilter withExpiry = new SqlFilter("boarEjaculates", "expiresOn");
        // Set before isNull(), so this filter is the negation of expiresOn being null.
        withExpiry.negated = true;
        withExpiry.isNull();
        SqlFilter expiresAfter = new SqlFilter("boarEjaculates", "expiresOn");
        expiresAfter.greaterThanDate(JsonHelpers.startOfPreviousMonth());
        withExpiry.and(expiresAfter);

        SqlFilter withoutExpiry = new SqlFilter("boarEjaculates", "expiresOn");
        withoutExpiry.isNull();
        SqlFilter collectedAfter = new SqlFilter("boarEjaculates", "collectedOn");
        collectedAfter.greaterThanDate(JsonHelpers.pastDate(14, 7));
        withoutExpiry.and(collectedAfter);

        // The third branch is this condition on expiresOn, combined with collectedOn being null.
        SqlFilter withoutDates = e0_2.z("boarEjaculates", "expiresOn");
        SqlFilter notCollected = new SqlFilter("boarEjaculates", "collectedOn");
        notCollected.isNull();
        withoutDates.and(notCollected);

        // The three groups are joined by filterByAny, so a row matching any one of them is
        // returned.
        return new BoarEjaculateQuery(ModelFinder.ensureTable(filterByAny(new SqlFilter[]{withExpiry, withoutExpiry, withoutDates}),
                "boarEjaculates"), 0);
    }

    /** The rows matching every filter (see having). */
    public final QueryBuilder filterBy(SqlFilter[] filters) {
        return having(filters);
    }

    /** The rows matching any of the filters (see orConditions). */
    public final QueryBuilder filterByAny(SqlFilter[] filters) {
        return orConditions(filters);
    }

    /** Inner join of table on table.field = otherTable.otherField (see innerJoinEq). */
    public final QueryBuilder innerJoin(String table, String field, String otherTable, String otherField) {
        return (QueryBuilder) innerJoinEq(table, field, otherTable, otherField);
    }

    /** The rows matching the SQL condition, its ? bound to args (see where). */
    public final QueryBuilder whereSql(String condition, Object[] args) {
        return where(condition, args);
    }
}
