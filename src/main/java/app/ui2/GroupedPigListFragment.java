package app.ui2;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.selection.SelectionTracker;

import adapter.PigGroupAdapter;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.pig2.DatabaseTables;
import app.pig2.PigQueries;
import app.pig2.PigQuery2;
import app.pigs.PigSelectionViewModel;
import eu.renrinex.android.PigSelection;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The pigs of a query (model, set by the hosting selection screen; else every living pig) in groups of one pen and
 * one pig type, a row per group with its pen, age range and pig count. In choice mode 2 the rows can be checked: a
 * checked group's pigs join the selection of this fragment's PigSelectionViewModel and an unchecked group's pigs
 * leave it (PigSelectionCallback kind 0). A selection given as "nl.leeo.extra.PIG_SELECTION" (the hosting screen's,
 * which then sets no model: FragmentLifecycleHandler) holds the pigs to choose from, a row per pig by its ear tag,
 * none chosen at the start (the stock count's pigs of the counted pen, of which the missing ones are chosen).
 */
public class GroupedPigListFragment extends RecyclerLoaderFragment {
    public PigQuery2 model;
    /** Whether the rows are the pigs of a given selection, one by one. */
    public boolean onePerPig;
    public final Lazy viewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(PigSelectionViewModel.class));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("nl.leeo.extra.PIG_SELECTION")) {
            PigSelection selection = arguments.getParcelable("nl.leeo.extra.PIG_SELECTION");
            this.model = selection.getModel();
            this.onePerPig = true;
        }
        if (this.adapter == null) {
            setAdapter2(new PigGroupAdapter(requireContext(), null));
        }
    }

    @Override
    public SelectionTracker createSelection(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments == null || arguments.getInt("nl.leeo.extra.CHOICE_MODE", 0) != 2) {
            return null;
        }
        SelectionTracker tracker = createTracker(true);
        tracker.addObserver(new PigSelectionCallback(0, this));
        return tracker;
    }

    /** A tap on a row checks it, or unchecks it when checked (choice mode 2 only: the tracker is made only then). */
    @Override
    public void onItemStateChanged(int position, Object id) {
        Long key = (Long) id;
        if (key != null && this.selectionTracker != null && !this.selectionTracker.deselect(key)) {
            this.selectionTracker.select(key);
        }
    }

    /**
     * One row per pen and pig type. The row id is the group's lowest pig id, which no other group has; pigIds lists
     * every pig id of the group for getPigIdsAtPosition.
     */
    @Override
    public FieldRules createDataSource(Bundle bundle) {
        PigQuery2 pigs = (this.model != null ? this.model : DatabaseTables.PIGS.whereAlive().whereNotRemoved()).withPigType();
        QueryBuilder groups = PigQueries.addGroupInfoColumns(pigs,
                new String[]{"pigGroupInfo_earliestBornOn", "pigGroupInfo_latestBornOn", "pigGroupInfo_totalCount"}, null)
                .addTableColumns(null, false, "MIN(pigs._id) AS _id", this.onePerPig ? "COALESCE(pigs.earTag, pigs.code) AS name" : "pens.name AS name",
                        "GROUP_CONCAT(pigs._id) AS pigIds", "COUNT(pigs._id) AS quantity");
        groups.addGroupBy("pigs", this.onePerPig ? "_id" : "penId");
        groups.addGroupBy(null, "pig_type");
        return groups.orderBy("pens", "name", 1, false);
    }

    @Override
    public void bindCursor(Cursor cursor) {
        super.bindCursor(cursor);
        if (this.adapter instanceof PigGroupAdapter) {
            PigGroupAdapter groupAdapter = (PigGroupAdapter) this.adapter;
            // PigGroupAdapter keeps its own idColumn beside the base adapter's; PigSelectionCallback reads it.
            groupAdapter.idColumn = cursor.getColumnIndexOrThrow("_id");
            groupAdapter.nameColumn = cursor.getColumnIndexOrThrow("name");
            groupAdapter.quantityColumn = cursor.getColumnIndexOrThrow("pigGroupInfo_totalCount");
        }
    }

    /** The pig ids of the group in the row at position, or null when there is no such row. */
    public final Long[] getPigIdsAtPosition(int position) {
        PigGroupAdapter groupAdapter = (PigGroupAdapter) this.adapter;
        if (position < 0 || groupAdapter == null || !groupAdapter.isCursorValid() || !groupAdapter.cursor.moveToPosition(position)) {
            return null;
        }
        String ids = groupAdapter.cursor.getString(groupAdapter.cursor.getColumnIndexOrThrow("pigIds"));
        if (TextUtils.isEmpty(ids)) {
            return new Long[0];
        }
        String[] parts = ids.split(",");
        Long[] pigIds = new Long[parts.length];
        for (int i = 0; i < parts.length; i++) {
            pigIds[i] = Long.valueOf(parts[i].trim());
        }
        return pigIds;
    }
}
