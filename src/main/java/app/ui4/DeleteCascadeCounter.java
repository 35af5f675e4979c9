/*
 * Adds a row count to a shared integer counter, using one of four query setups chosen by kind.
 * Each instance is a Kotlin Function1; invoke takes a FieldRules query for a table and passes two
 * null-test filters to having. It then adds a raw condition that compares a column with an inline
 * subquery correlated to that table, and adds count of the column to counter.element. Instances
 * built with the same IntRef add into one total across invocations.
 */
package app.ui4;

import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

public final class DeleteCascadeCounter implements Function1 {
    /**
     * 0, 1 and 2 each select one table setup; every other value, including negatives, takes the
     * default branch.
     */
    public final int kind;
    /**
     * invoke adds to element and never resets it, so the total grows with each invocation.
     */
    public final Ref.IntRef counter;

    public DeleteCascadeCounter(Ref.IntRef counter, int kind) {
        this.kind = kind;
        this.counter = counter;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch returns Unit because Function1 must return an object.
        Unit unit = Unit.INSTANCE;
        Ref.IntRef countRef = this.counter;
        switch (this.kind) {
            case 0:
                FieldRules fieldRules = (FieldRules) obj;
                // A null query throws NullPointerException here, before any filter or subquery is
                // built.
                Intrinsics.checkNotNullParameter(fieldRules, "it");
                SqlFilter column = new SqlFilter("pigObservationId");
                column.isNull();
                SqlFilter column2 = new SqlFilter("pigDiseaseId");
                // negated is set on the second filter before its isNull call, giving a plain null
                // test on pigObservationId and a negated null test on pigDiseaseId, both passed to
                // having together.
                column2.negated = true;
                column2.isNull();
                QueryBuilder queryBuilder = fieldRules.having(column, column2);
                // Subquery selecting ReplacementPigObservationId from pigDiseases, tied to the
                // outer row by comparing pigDiseases._id with pigTreatments.pigDiseaseId.
                QueryBuilder queryBuilder2 = new QueryBuilder(new String[]{"ReplacementPigObservationId"});
                queryBuilder2.from("pigDiseases");
                SqlFilter column3 = new SqlFilter("pigDiseases", "_id");
                column3.equalToColumn("pigTreatments", "pigDiseaseId");
                Object arguments = queryBuilder2.whereArgs;
                // The join filter is written straight into the subquery's whereClause and
                // whereArgs through the static appendFilters, with true passed through.
                QueryBuilder.appendFilters(queryBuilder2.whereClause, (ArrayList) arguments, new SqlFilter[]{column3}, true);
                // toSql(false) renders the subquery as text that is wrapped in parentheses and
                // compared with pigObservationId inside a raw where condition.
                queryBuilder.whereRaw("pigObservationId=(" + queryBuilder2.toSql(false) + ")");
                // count runs on the original FieldRules cast to QueryBuilder, so a FieldRules of
                // another type throws ClassCastException; the result is added, e.g. a total of 4
                // and a count of 3 leaves 7.
                countRef.element = ((QueryBuilder) fieldRules).count("pigObservationId") + countRef.element;
                return unit;
            // Same steps as kind 0, but the subquery is correlated with drugAdministrations.
            case 1:
                FieldRules fieldRules2 = (FieldRules) obj;
                Intrinsics.checkNotNullParameter(fieldRules2, "it");
                SqlFilter column4 = new SqlFilter("pigObservationId");
                column4.isNull();
                SqlFilter column5 = new SqlFilter("pigDiseaseId");
                column5.negated = true;
                column5.isNull();
                QueryBuilder queryBuilder3 = fieldRules2.having(column4, column5);
                QueryBuilder queryBuilder4 = new QueryBuilder(new String[]{"ReplacementPigObservationId"});
                queryBuilder4.from("pigDiseases");
                SqlFilter column6 = new SqlFilter("pigDiseases", "_id");
                column6.equalToColumn("drugAdministrations", "pigDiseaseId");
                Object arguments2 = queryBuilder4.whereArgs;
                QueryBuilder.appendFilters(queryBuilder4.whereClause, (ArrayList) arguments2, new SqlFilter[]{column6}, true);
                queryBuilder3.whereRaw("pigObservationId=(" + queryBuilder4.toSql(false) + ")");
                countRef.element = ((QueryBuilder) fieldRules2).count("pigObservationId") + countRef.element;
                return unit;
            // Same steps with reasonId and cullReasonId, selecting ReplacementObservationId from
            // cullReasons correlated with pigCullings.
            case 2:
                FieldRules fieldRules3 = (FieldRules) obj;
                Intrinsics.checkNotNullParameter(fieldRules3, "it");
                SqlFilter column7 = new SqlFilter("reasonId");
                column7.isNull();
                SqlFilter column8 = new SqlFilter("cullReasonId");
                column8.negated = true;
                column8.isNull();
                QueryBuilder queryBuilder5 = fieldRules3.having(column7, column8);
                QueryBuilder queryBuilder6 = new QueryBuilder(new String[]{"ReplacementObservationId"});
                queryBuilder6.from("cullReasons");
                SqlFilter column9 = new SqlFilter("cullReasons", "_id");
                column9.equalToColumn("pigCullings", "cullReasonId");
                Object arguments3 = queryBuilder6.whereArgs;
                QueryBuilder.appendFilters(queryBuilder6.whereClause, (ArrayList) arguments3, new SqlFilter[]{column9}, true);
                queryBuilder5.whereRaw("reasonId=(" + queryBuilder6.toSql(false) + ")");
                countRef.element = ((QueryBuilder) fieldRules3).count("reasonId") + countRef.element;
                return unit;
            // Same steps with deathObservationId and deathCauseId, selecting
            // ReplacementObservationId from deathCauses correlated with pigs.
            default:
                FieldRules fieldRules4 = (FieldRules) obj;
                Intrinsics.checkNotNullParameter(fieldRules4, "it");
                SqlFilter column10 = new SqlFilter("deathObservationId");
                column10.isNull();
                SqlFilter column11 = new SqlFilter("deathCauseId");
                column11.negated = true;
                column11.isNull();
                QueryBuilder queryBuilder7 = fieldRules4.having(column10, column11);
                QueryBuilder queryBuilder8 = new QueryBuilder(new String[]{"ReplacementObservationId"});
                queryBuilder8.from("deathCauses");
                SqlFilter column12 = new SqlFilter("deathCauses", "_id");
                column12.equalToColumn("pigs", "deathCauseId");
                Object arguments4 = queryBuilder8.whereArgs;
                QueryBuilder.appendFilters(queryBuilder8.whereClause, (ArrayList) arguments4, new SqlFilter[]{column12}, true);
                queryBuilder7.whereRaw("deathObservationId=(" + queryBuilder8.toSql(false) + ")");
                countRef.element = ((QueryBuilder) fieldRules4).count("deathObservationId") + countRef.element;
                return unit;
        }
    }
}
