/*
 * Lists pigs that have conflicts, one row per pig, and opens PigConflictActivity for the tapped
 * pig. A database session opened in onResume and released in onPause backs the adapter's cursor.
 * loadConflictRows queries again on resume and after each sync result. If the list is empty on
 * resume, conflict rows filtered on missing pig ids are deleted and the screen closes.
 */
package eu.renrinex.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.sync.SyncResult;

import adapter.RecordCursorAdapter;
import app.ui4.ListBaseActivity;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.pig2.DatabaseTables;

public class PigConflictListActivity extends ListBaseActivity {
  /**
   * Open only between onResume and onPause; loadConflictRows does nothing while it is null or
   * closed.
   */
  public DatabaseSession syncLock;
  public RecordCursorAdapter conflictAdapter;

  @Override
  public final void handleSyncResult(SyncResult serviceConnection) {
    // Queries again after a sync, since a sync can add or resolve conflicts.
    super.handleSyncResult(serviceConnection);
    loadConflictRows();
  }

  /**
   * Optional restriction to a set of pig ids; null means every conflict is listed.
   */
  public final long[] getPigIdsExtra() {
    return getIntent().hasExtra("nl.leeo.extra.PIG_IDS") ? getIntent().getLongArrayExtra("nl.leeo.extra.PIG_IDS") : null;
  }

  public final void loadConflictRows() {
    if (syncLock == null || syncLock.closed) {
      return;
    }
    // Rows are grouped by whichever pig id is set, preferring pig1Id; that id also becomes the
    // row's _id, which onItemClick receives as id.
    QueryBuilder query = DatabaseTables.PIG_CONFLICTS.groupBy(null, "COALESCE(pig1Id,pig2Id)");
    SqlFilter pigJoin = new SqlFilter("pigs", "_id");
    pigJoin.equalTo("COALESCE(pig1Id,pig2Id)");
    // The inner join drops conflicts whose pig ids are both null, because COALESCE then yields
    // null.
    query = (QueryBuilder) query.innerJoinWhere("pigs", pigJoin);
    query = (QueryBuilder) query.addLeftJoinEq("pens", "_id", "pigs", "penId");
    // Zero-padded so that ear tags of different lengths sort naturally
    query = query.orderBy(null, "SUBSTR('0000000000000000000000000000000000000000' || COALESCE(pigs.code, pigs.formattedEarTag,pigs.earTag), -40, 40)", 1, false);
    query = query.addTableColumns(null, false, "COALESCE(pig1Id,pig2Id) AS _id");
    query.appendTableColumns("pigs", false,
        "earTag", "earTagFormat", "formattedEarTag", "code", "sex", "breedingPig",
        "partiallyNeuteredAt", "neuteredAt"
    );
    query.appendTableColumns("pens", true, "name");
    // Each row also carries the comma-joined reasons and the number of conflicts for that pig.
    query = query.addTableColumns(null, false, "GROUP_CONCAT(reason) conflict_reasons");
    query = query.addTableColumns(null, false, "COUNT(*) conflict_count");
    // With ids given, a conflict matches when either of its sides is one of them.
    if (getPigIdsExtra() != null) {
      SqlFilter pig1Filter = new SqlFilter("pig1Id");
      pig1Filter.inArray(getPigIdsExtra());
      SqlFilter pig2Filter = new SqlFilter("pig2Id");
      pig2Filter.inArray(getPigIdsExtra());
      query.orConditions(pig1Filter, pig2Filter);
    }
    // changeCursor closes the previous cursor when it swaps in the new one.
    conflictAdapter.changeCursor(query.queryAll(syncLock));
  }

  @Override
  public final boolean isSmallScreen() {
    return true;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    enableHomeButton();
    super.onCreate(savedInstanceState);
    setTitle(R.string.color_group_conflicts);
    setContentView(R.layout.pig_conflicts);
    // The adapter starts without a cursor; the first cursor arrives in onResume.
    conflictAdapter = new RecordCursorAdapter(this, R.layout.pig_conflict_item, null, 0, 2);
    ((ListView)findViewById(android.R.id.list)).setAdapter(conflictAdapter);
  }

  @Override
  public final void onItemClick(AdapterView<?> l, View v, int position, long id) {
    startActivity(new Intent(this, PigConflictActivity.class).putExtra("nl.leeo.extra.PIG_ID", id));
  }

  @Override
  public final void onPause() {
    super.onPause();
    syncLock.release(false);
  }

  @Override
  public final void onResume() {
    super.onResume();
    syncLock = DatabaseManager.openSession();
    loadConflictRows();
    // An empty list right after loading means nothing is left to show, so unlistable conflict rows
    // are removed before the screen closes.
    if (conflictAdapter.getCount() == 0) {
      SqlFilter pig1Missing = new SqlFilter("pig1Id");
      pig1Missing.isNull();
      SqlFilter pig2Missing = new SqlFilter("pig2Id");
      pig2Missing.isNull();
      DatabaseTables.PIG_CONFLICTS
          .having(new SqlFilter[]{pig1Missing, pig2Missing})
          .delete2();
      finish();
    }
  }

  @Override
  public final void onDestroy() {
    // Detaching the cursor here closes it before the activity goes away.
    conflictAdapter.changeCursor(null);
    super.onDestroy();
  }
}
