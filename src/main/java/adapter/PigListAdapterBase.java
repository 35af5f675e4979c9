/*
 * Cursor-backed adapter for pig list rows, plus a query helper that prepares the joins and columns
 * these rows read. Rows are PigSelectionAdapter holders built from the pig list layout, and each
 * receives the value of flag at its creation.
 */
package adapter;

import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;
import app.db.ModelFinder;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.farm.util.JsonHelpers;
import app.ui.binding.BaseBinding;


import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public class PigListAdapterBase extends CursorRecyclerAdapter {
    public boolean flag;

    public PigListAdapterBase(Context context, Cursor cursor) {
        super(context, cursor);
    }

    // Adds the latest weight, active afflictions and pen joins when missing, and a default order.
    public static PigQuery2 withPigDetails(PigQuery2 pigQuery2) {
        // Each step rewraps the query around the pigs table. A join is added only when hasJoin
        // reports it absent, and the default order applies only when the query has no order, so a
        // caller's own joins and order are kept.
        FieldRules query = pigQuery2;
        if (!pigQuery2.hasJoin("weights")) {
            FieldRules pigsQuery = ModelFinder.ensureTable(pigQuery2, "pigs");
            // The weight join is limited by a cutoff: the current clock time shifted by -35
            // through addToDate.
            pigQuery2 = new PigQuery2(pigsQuery, 0).withLatestWeighedOn(JsonHelpers.addToDate(JsonHelpers.clock.now(), 5, -35));
            query = pigQuery2;
        }
        if (!pigQuery2.hasJoin("activeAfflictions")) {
            FieldRules pigsQuery = ModelFinder.ensureTable(pigQuery2, "pigs");
            // Joins, per pig, the names of open observations that whereDied matches, concatenated
            // into observationNames with the separator character that PigSelectionAdapter splits
            // on.
            FieldRules joinedQuery = ModelFinder.ensureTable(new PigQuery2(pigsQuery, 0)
                    .leftJoinSubqueryEq(DatabaseTables.PIG_OBSERVATIONS.whereDied().whereOpen().groupByPig().withPair((String) null, "pigId")
                    .selectColumns(null, false, "pigId",
                    "GROUP_CONCAT(defaultObservationTranslations.name, '\u241e') observationNames"),
                    "activeAfflictions", "pigId", "pigs", "_id"), "pigs");
            pigQuery2 = new PigQuery2(joinedQuery, 0);
            query = pigQuery2;
        }
        if (!pigQuery2.hasJoin("pens")) {
            query = pigQuery2.addLeftJoinEq("pens", "_id", "pigs", "penId");
        }
        if (JsonHelpers.isEmptyArray(query.getOrder())) {
            FieldRules pigsQuery = ModelFinder.ensureTable(query, "pigs");
            pigQuery2 = new PigQuery2(pigsQuery, 0).withRoomPens().orderByCode().orderByBornOn(1).orderByCreatedAt();
            query = pigQuery2;
        }
        // Selects every pig column plus the pen name, the weight fields and observationNames,
        // which are the columns PigSelectionAdapter.bindCursor loads from each row.
        QueryBuilder withOption = query.selectColumns("pigs", false, "*");
        withOption.appendTableColumns("pens", true, "name");
        withOption.appendTableColumns("weights", true, "weight", "weighedOn", "createdAt");
        withOption.appendTableColumns("activeAfflictions", false, "observationNames");
        FieldRules resultQuery = ModelFinder.ensureTable(withOption, "pigs");
        return new PigQuery2(resultQuery, 0);
    }

    @Override
    public PigSelectionAdapter onCreateViewHolder(ViewGroup viewGroup, int i) {
        BaseBinding binding = (BaseBinding) DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.pig_list_item, viewGroup, false);
        binding.setLifecycleOwner(this.owner);
        return new PigSelectionAdapter(binding, this.flag);
    }
}
