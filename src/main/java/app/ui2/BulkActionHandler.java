/*
 * Bulk handler for an ErrorCorrectionFragment in which kind picks the record type: 0 for
 * inseminations, 1 for fat thicknesses, 2 for weights and any other value for pig heats.
 * getSelectedModel turns a set of apiActionIds into a query for the pigs linked to those records.
 * removeSelection asks the owner to confirm, handing an ActionDialogListener that carries the same
 * ids. The four static builders share one pattern: the record table is joined to
 * apiActionRelations and filtered to the given action ids.
 */
package app.ui2;

import java.util.ArrayList;

import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.pig2.PigQuery;
import app.pig2.PigQuery2;
import app.pig2.RecordQuery;
import eu.renrinex.android.R;

public final class BulkActionHandler extends EmptyFragmentCallbacks {
    /**
     * Supplies the resources for the confirmation text and shows the dialog.
     */
    public final ErrorCorrectionFragment owner;
    public final int kind;

    public BulkActionHandler(ErrorCorrectionFragment errorCorrectionFragment, int i) {
        super();
        this.kind = i;
        this.owner = errorCorrectionFragment;
    }

    /**
     * The record table is inner-joined to apiActionRelations on conditions built from
     * associationType with "FatThickness" and from associationId against fatThicknesses._id. The
     * result is then filtered on apiActionId over the given ids.
     */
    public static EntityQuery fatThicknessQuery(long[] apiActionIds) {
        FieldRules joined = DatabaseTables.FAT_THICKNESSES.innerJoin("apiActionRelations", androidx.lifecycle.e0_2.i("apiActionRelations", "associationType", "FatThickness"), androidx.lifecycle.e0_2.j("apiActionRelations", "associationId", "fatThicknesses", "_id"));
        SqlFilter[] sqlFilterArr = {androidx.lifecycle.e0_2.k("apiActionRelations", "apiActionId", apiActionIds)};
        QueryBuilder queryBuilder = (QueryBuilder) joined;
        QueryBuilder.appendFilters(queryBuilder.whereClause, (ArrayList) queryBuilder.whereArgs, sqlFilterArr, true);
        return new EntityQuery(ModelFinder.ensureTable(queryBuilder, "fatThicknesses"), 22);
    }

    /**
     * Same pattern for inseminations, matched on associationType "Insemination".
     */
    public static EntityQuery inseminationQuery(long[] apiActionIds) {
        FieldRules joined = DatabaseTables.INSEMINATIONS.innerJoin("apiActionRelations", androidx.lifecycle.e0_2.i("apiActionRelations", "associationType", "Insemination"), androidx.lifecycle.e0_2.j("apiActionRelations", "associationId", "inseminations", "_id"));
        SqlFilter[] sqlFilterArr = {androidx.lifecycle.e0_2.k("apiActionRelations", "apiActionId", apiActionIds)};
        QueryBuilder queryBuilder = (QueryBuilder) joined;
        QueryBuilder.appendFilters(queryBuilder.whereClause, (ArrayList) queryBuilder.whereArgs, sqlFilterArr, true);
        return new EntityQuery(ModelFinder.ensureTable(queryBuilder, "inseminations"), 26);
    }

    /**
     * Same pattern for pig heats, with associationType "PigHeat". It returns a PigQuery, where the
     * other builders return EntityQuery or RecordQuery.
     */
    public static PigQuery pigHeatQuery(long[] apiActionIds) {
        FieldRules joined = DatabaseTables.PIG_HEATS.innerJoin("apiActionRelations", androidx.lifecycle.e0_2.i("apiActionRelations", "associationType", "PigHeat"), androidx.lifecycle.e0_2.j("apiActionRelations", "associationId", "pigHeats", "_id"));
        SqlFilter[] sqlFilterArr = {androidx.lifecycle.e0_2.k("apiActionRelations", "apiActionId", apiActionIds)};
        QueryBuilder queryBuilder = (QueryBuilder) joined;
        QueryBuilder.appendFilters(queryBuilder.whereClause, (ArrayList) queryBuilder.whereArgs, sqlFilterArr, true);
        return new PigQuery(ModelFinder.ensureTable(queryBuilder, "pigHeats"), 11);
    }

    /**
     * Same pattern for weights, with associationType "Weight".
     */
    public static RecordQuery weightQuery(long[] apiActionIds) {
        FieldRules joined = DatabaseTables.WEIGHTS.innerJoin("apiActionRelations", androidx.lifecycle.e0_2.i("apiActionRelations", "associationType", "Weight"), androidx.lifecycle.e0_2.j("apiActionRelations", "associationId", "weights", "_id"));
        SqlFilter[] sqlFilterArr = {androidx.lifecycle.e0_2.k("apiActionRelations", "apiActionId", apiActionIds)};
        QueryBuilder queryBuilder = (QueryBuilder) joined;
        QueryBuilder.appendFilters(queryBuilder.whereClause, (ArrayList) queryBuilder.whereArgs, sqlFilterArr, true);
        return new RecordQuery(ModelFinder.ensureTable(queryBuilder, "weights"), 11);
    }

    @Override
    public final PigQuery2 getSelectedModel(long[] apiActionIds) {
        // Each branch joins pigs to the record query on pigs._id. Inseminations match on their
        // sowId column and the other three types on pigId.
        switch (this.kind) {
            case 0:
                return new PigQuery2(ModelFinder.ensureTable(inseminationQuery(apiActionIds).innerJoinEq("pigs", "_id", "inseminations", "sowId"), "pigs"), 0);
            case 1:
                return new PigQuery2(ModelFinder.ensureTable(fatThicknessQuery(apiActionIds).innerJoinEq("pigs", "_id", "fatThicknesses", "pigId"), "pigs"), 0);
            case 2:
                return new PigQuery2(ModelFinder.ensureTable(weightQuery(apiActionIds).innerJoinEq("pigs", "_id", "weights", "pigId"), "pigs"), 0);
            default:
                return new PigQuery2(ModelFinder.ensureTable(pigHeatQuery(apiActionIds).innerJoinEq("pigs", "_id", "pigHeats", "pigId"), "pigs"), 0);
        }
    }

    @Override
    public final void removeSelection(long[] apiActionIds) {
        // The confirmation text comes from a plural resource counted by the number of ids, so 1 id
        // and 3 ids pick their own plural forms with the count filled in. The dialog listener gets
        // the same ids and its own kind for each record type.
        switch (this.kind) {
            case 0:
                ErrorCorrectionFragment errorCorrectionFragment = this.owner;
                errorCorrectionFragment.showConfirmDialog(errorCorrectionFragment.getResources().getQuantityString(R.plurals.remove_n_inseminations_query, apiActionIds.length, Integer.valueOf(apiActionIds.length)), false, new ActionDialogListener(this, 0, apiActionIds));
                return;
            case 1:
                ErrorCorrectionFragment errorCorrectionFragment2 = this.owner;
                errorCorrectionFragment2.showConfirmDialog(errorCorrectionFragment2.getResources().getQuantityString(R.plurals.remove_n_fat_thicknesses_query, apiActionIds.length, Integer.valueOf(apiActionIds.length)), false, new ActionDialogListener(this, 3, apiActionIds));
                return;
            case 2:
                ErrorCorrectionFragment errorCorrectionFragment3 = this.owner;
                errorCorrectionFragment3.showConfirmDialog(errorCorrectionFragment3.getResources().getQuantityString(R.plurals.remove_n_weights_query, apiActionIds.length, Integer.valueOf(apiActionIds.length)), false, new ActionDialogListener(this, 6, apiActionIds));
                return;
            default:
                ErrorCorrectionFragment errorCorrectionFragment4 = this.owner;
                errorCorrectionFragment4.showConfirmDialog(errorCorrectionFragment4.getResources().getQuantityString(R.plurals.remove_n_pig_heats_query, apiActionIds.length, Integer.valueOf(apiActionIds.length)), false, new ActionDialogListener(this, 13, apiActionIds));
                return;
        }
    }
}
