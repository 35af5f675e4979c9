/*
 * Builds the pig list query for an action list screen, with kind choosing which relation links an
 * action to its pigs. Each branch first adds the pig columns to the given query. It then joins
 * apiActionRelations with a filter built from apiActionId, apiActions._id and one fixed
 * associationType name. Finally it reaches the pigs table, either straight from associationId or
 * through the associated record's pig column. The list is flat, so the adapter hooks after the
 * query do nothing.
 */
package app.ui2;

import androidx.lifecycle.e0_2;

import android.os.Bundle;

import adapter.CursorRow;
import adapter.QuantityCursorAdapter;

import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.pig2.EntityQuery;

public final class PigRelationQueryFactory extends CursorListAdapterBase {
    /**
     * Values 0 to 7 each have a branch. Any other value repeats the insemination query of kind 0.
     */
    public final int kind;

    public PigRelationQueryFactory(ActionListFragment actionListFragment, int kind) {
        super(actionListFragment, 1);
        this.kind = kind;
    }

    @Override // app.ui2.CursorListAdapterBase
    public final FieldRules buildActionQuery(EntityQuery entityQuery) {
        switch (this.kind) {
            // Kind 0: an Insemination relation points at an inseminations row, and the pig is
            // found through that row's sowId rather than a pigId column.
            case 0:
                QueryBuilder query = (QueryBuilder) addPigColumns(entityQuery);
                SqlFilter[] filters = {e0_2.j("apiActionRelations", "apiActionId", "apiActions", "_id"), e0_2.i("apiActionRelations", "associationType", "Insemination")};
                // Two inner joins follow the relation, so an action whose relation has no matching
                // insemination or pig gives no row.
                return (QueryBuilder) ((QueryBuilder) ((QueryBuilder) query.joinWhere("apiActionRelations", filters)).innerJoinEq("inseminations", "_id", "apiActionRelations", "associationId")).innerJoinEq("pigs", "_id", "inseminations", "sowId");
            // Kind 1: a FatThickness relation points at a fatThicknesses row, which holds the pig
            // in pigId.
            case 1:
                QueryBuilder query2 = (QueryBuilder) addPigColumns(entityQuery);
                SqlFilter[] filters2 = {e0_2.j("apiActionRelations", "apiActionId", "apiActions", "_id"), e0_2.i("apiActionRelations", "associationType", "FatThickness")};
                return (QueryBuilder) ((QueryBuilder) ((QueryBuilder) query2.joinWhere("apiActionRelations", filters2)).innerJoinEq("fatThicknesses", "_id", "apiActionRelations", "associationId")).innerJoinEq("pigs", "_id", "fatThicknesses", "pigId");
            // Kind 2: association type Pig means associationId is itself a pig id. The pigs table
            // is therefore joined straight to the relation, with no middle table.
            case 2:
                QueryBuilder query3 = (QueryBuilder) addPigColumns(entityQuery);
                SqlFilter[] filters3 = {e0_2.j("apiActionRelations", "apiActionId", "apiActions", "_id"), e0_2.i("apiActionRelations", "associationType", "Pig")};
                return (QueryBuilder) ((QueryBuilder) query3.joinWhere("apiActionRelations", filters3)).innerJoinEq("pigs", "_id", "apiActionRelations", "associationId");
            // Kind 3: a PigSample relation points at a pigSamples row, which holds the pig in
            // pigId.
            case 3:
                QueryBuilder query4 = (QueryBuilder) addPigColumns(entityQuery);
                SqlFilter[] filters4 = {e0_2.j("apiActionRelations", "apiActionId", "apiActions", "_id"), e0_2.i("apiActionRelations", "associationType", "PigSample")};
                return (QueryBuilder) ((QueryBuilder) ((QueryBuilder) query4.joinWhere("apiActionRelations", filters4)).innerJoinEq("pigSamples", "_id", "apiActionRelations", "associationId")).innerJoinEq("pigs", "_id", "pigSamples", "pigId");
            // Kind 4: a Weight relation points at a weights row, which holds the pig in pigId.
            case 4:
                QueryBuilder query5 = (QueryBuilder) addPigColumns(entityQuery);
                SqlFilter[] filters5 = {e0_2.j("apiActionRelations", "apiActionId", "apiActions", "_id"), e0_2.i("apiActionRelations", "associationType", "Weight")};
                return (QueryBuilder) ((QueryBuilder) ((QueryBuilder) query5.joinWhere("apiActionRelations", filters5)).innerJoinEq("weights", "_id", "apiActionRelations", "associationId")).innerJoinEq("pigs", "_id", "weights", "pigId");
            // Kind 5 builds exactly the same direct Pig query as kind 2.
            case 5:
                QueryBuilder query6 = (QueryBuilder) addPigColumns(entityQuery);
                SqlFilter[] filters6 = {e0_2.j("apiActionRelations", "apiActionId", "apiActions", "_id"), e0_2.i("apiActionRelations", "associationType", "Pig")};
                return (QueryBuilder) ((QueryBuilder) query6.joinWhere("apiActionRelations", filters6)).innerJoinEq("pigs", "_id", "apiActionRelations", "associationId");
            // Kind 6: a PigCulling relation points at a pigCullings row, which holds the pig in
            // pigId.
            case 6:
                QueryBuilder query7 = (QueryBuilder) addPigColumns(entityQuery);
                SqlFilter[] filters7 = {e0_2.j("apiActionRelations", "apiActionId", "apiActions", "_id"), e0_2.i("apiActionRelations", "associationType", "PigCulling")};
                return (QueryBuilder) ((QueryBuilder) ((QueryBuilder) query7.joinWhere("apiActionRelations", filters7)).innerJoinEq("pigCullings", "_id", "apiActionRelations", "associationId")).innerJoinEq("pigs", "_id", "pigCullings", "pigId");
            // Kind 7 also builds the direct Pig query of kind 2.
            case 7:
                QueryBuilder query8 = (QueryBuilder) addPigColumns(entityQuery);
                SqlFilter[] filters8 = {e0_2.j("apiActionRelations", "apiActionId", "apiActions", "_id"), e0_2.i("apiActionRelations", "associationType", "Pig")};
                return (QueryBuilder) ((QueryBuilder) query8.joinWhere("apiActionRelations", filters8)).innerJoinEq("pigs", "_id", "apiActionRelations", "associationId");
            // Any kind outside 0 to 7 falls back to the insemination query.
            default:
                QueryBuilder query9 = (QueryBuilder) addPigColumns(entityQuery);
                SqlFilter[] filters9 = {e0_2.j("apiActionRelations", "apiActionId", "apiActions", "_id"), e0_2.i("apiActionRelations", "associationType", "Insemination")};
                return (QueryBuilder) ((QueryBuilder) ((QueryBuilder) query9.joinWhere("apiActionRelations", filters9)).innerJoinEq("inseminations", "_id", "apiActionRelations", "associationId")).innerJoinEq("pigs", "_id", "inseminations", "sowId");
        }
    }

    /** This list is never grouped: createAdapter gives it the dated adapter, one row per action. */
    @Override
    public final boolean useGroupedAdapter() {
        return false;
    }

    /** Only grouped lists get a QuantityCursorAdapter; this one has none to set up. */
    @Override
    public final void onAdapterCreated(QuantityCursorAdapter quantityCursorAdapter) {
    }

    /** Only grouped rows open the correction screen with extras; this list's rows open one error. */
    @Override
    public final void populateExtras(CursorRow row, Bundle bundle) {
    }
}
