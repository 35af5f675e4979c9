package app.ui4;

import android.database.Cursor;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.ErrorMap;
import app.db.FieldRules;
import app.db.Model;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.model.DrugAdministration;
import app.model.Pig;
import app.model.PigCulling;
import app.model.PigTreatment;
import io.sentry.android.core.SentryLogcatAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

/**
 * Per-batch callback for the migrator's record steps: it points records that still refer to an old
 * lookup row at the observation that replaced it. caseIndex 0 pig treatments and 1 drug
 * administrations (pig disease to the disease's replacement pig observation), 2 pig cullings (cull
 * reason to its replacement observation), anything else pigs (death cause to the death
 * observation). The counter is shared with the migrator and counts migrated records.
 */
public final class RecordMigrationCallback implements Function1 {
    public final Ref.IntRef counter;
    public final int caseIndex;

    public RecordMigrationCallback(final Ref.IntRef counter, int caseIndex) {
        this.caseIndex = caseIndex;
        this.counter = counter;
    }

    @Override
    public final Object invoke(final Object o) {
        FieldRules it = (FieldRules) o;
        Intrinsics.checkNotNullParameter(it, "it");
        switch (caseIndex) {
            case 0:
                migrate(it, new PigTreatment(), "pigTreatments", "pigDiseaseId", "pigDiseases", "ReplacementPigObservationId", "pigObservationId");
                break;
            case 1:
                migrate(it, new DrugAdministration(), "drugAdministrations", "pigDiseaseId", "pigDiseases", "ReplacementPigObservationId", "pigObservationId");
                break;
            case 2:
                migrate(it, new PigCulling(), "pigCullings", "reasonId", "cullReasons", "ReplacementObservationId", "reasonId");
                break;
            default:
                migrate(it, new Pig(), "pigs", "deathCauseId", "deathCauses", "ReplacementObservationId", "deathObservationId");
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Joins the batch's rows to the lookup table through the old column and keeps only rows whose
     * lookup row has a replacement. Each row gets the replacement id in newColumn and is saved; a
     * failed save is logged and left out of the count.
     */
    public final void migrate(final FieldRules batch, final Model record, final String table, final String oldColumn,
            final String lookupTable, final String replacementColumn, final String newColumn) {
        QueryBuilder queryBuilder = ((QueryBuilder) batch).addTableColumns(table, false, new String[] { "*" });
        queryBuilder.appendTableColumns(lookupTable, false, new String[] { replacementColumn });
        QueryBuilder joined = (QueryBuilder) queryBuilder.innerJoinEq(lookupTable, "_id", table, oldColumn);
        SqlFilter filter = new SqlFilter(lookupTable, replacementColumn);
        filter.negated = true;
        filter.isNull();
        ArrayList whereArgs = (ArrayList) joined.whereArgs;
        QueryBuilder.appendFilters(joined.whereClause, whereArgs, new SqlFilter[] { filter }, true);
        try (DatabaseSession session = DatabaseManager.openSession()) {
            Cursor cursor = joined.queryAll(session);
            int columnIndex = cursor.getColumnIndexOrThrow(replacementColumn);
            // One record instance is reused and reloaded from each cursor row.
            while (cursor.moveToNext()) {
                record.loadFromCursor(cursor);
                record.setValue(cursor.getLong(columnIndex), newColumn);
                ErrorMap save = record.save(false, false);
                if (save == null) {
                    ++counter.element;
                } else {
                    SentryLogcatAdapter.w("BackwardsCompat", "Could not migrate " + record.getEntityName() + "#" + record.getId());
                }
            }
            cursor.close();
        }
    }
}
