/*
 * Shows pigs from a caller-supplied query in a ListView and resolves scanned or typed tags against
 * that same query. The host activity must implement Callbacks: it receives row clicks, matched
 * tags and unknown tags, and may take over an unknown tag by returning true. The database
 * connection is open only between onResume and onPause, and refreshAdapter reloads only while it
 * is open, so setQuery must be called before the first onResume. The select helpers check rows
 * through the list's choice mode and can stop after a limit.
 */
package eu.renrinex.android.fragment;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import common.android.lib.core.ButtonLongClickListener;
import common.android.lib.core.db.Database;
import common.android.lib.core.db.DbConnection;
import common.android.lib.core.db.Query;
import common.android.lib.core.icons.Icons;
import common.android.lib.core.util.Equality;
import common.android.lib.core.widget.drawable.IconDrawable;

import eu.renrinex.android.R;
import eu.renrinex.android.ScanFeedback;
import eu.renrinex.android.Toaster;
import eu.renrinex.android.adapter.PigCursorAdapter;
import eu.renrinex.android.data.DataAccess;
import eu.renrinex.android.data.PigQuery;
import eu.renrinex.android.hint.ScanHints;
import eu.renrinex.android.lookup.TagLookupTask;
import eu.renrinex.android.model.Pig;

public class PigListFragment extends ScanTagFragment2 implements AdapterView.OnItemClickListener {
  /**
   * Implemented by the host activity; every call casts getActivity() to this type, so a host
   * without it fails with ClassCastException.
   */
  public static interface Callbacks {
    void onPigClicked(PigListFragment fragment, Pig pig);
    /**
     * Return true when the activity has handled the unknown tag; false makes the fragment pause
     * scanning and show a not-in-list toast.
     */
    boolean onTagSearched(PigListFragment fragment, String tag, boolean fromSearch);
    void onPigTagged(PigListFragment fragment, Pig pig, boolean fromSearch);
  }

  /**
   * Strategy for selectMatching: prepare runs once per pass with the adapter's cursor, then
   * matches runs once per row with the cursor moved to that row.
   */
  public static interface RowMatcher {
    void prepare(ListView listView, Cursor cursor);
    boolean matches(ListView listView, Cursor cursor);
  }

  private PigCursorAdapter adapter;
  /**
   * Non-null only between onResume and onPause; refreshAdapter treats null as paused and does
   * nothing.
   */
  private DbConnection queryable;
  private PigQuery query;

  /**
   * The choice mode comes from the fragment arguments and falls back to CHOICE_MODE_NONE when
   * there are no arguments or the key is absent.
   */
  private int getChoiceMode() {
    Bundle args = getArguments();
    if (args != null && args.containsKey("nl.leeo.extra.CHOICE_MODE")) {
      return args.getInt("nl.leeo.extra.CHOICE_MODE", ListView.CHOICE_MODE_NONE);
    } else {
      return ListView.CHOICE_MODE_NONE;
    }
  }

  public void setQuery(Query baseQuery) {
    // A PigQuery is used as it is, and any other Query is wrapped; the refresh is a no-op until
    // onResume has opened the database.
    query = (baseQuery instanceof PigQuery) ? (PigQuery) baseQuery : new PigQuery(baseQuery);
    refreshAdapter();
  }

  public ListView getListView() {
    View view = getView();
    // Null before onCreateView or after the view is gone, so callers such as clearCheckedItems and
    // selectMatching check for it.
    return (view == null) ? null : (ListView)view.findViewById(android.R.id.list);
  }

  /**
   * Overridable hook called once from onCreate; this default ignores the saved state.
   */
  protected PigCursorAdapter createAdapter(Bundle savedInstanceState) {
    return new PigCursorAdapter(getActivity());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    adapter = createAdapter(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    // Detaches the adapter's cursor on destroy, after onPause has already closed the connection.
    adapter.changeCursor(null);
    super.onDestroy();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_o_reader_list, container, false);
    ListView listView = (ListView)view.findViewById(android.R.id.list);
    TextView empty = (TextView)view.findViewById(android.R.id.empty);
    listView.setAdapter(adapter);
    listView.setEmptyView(empty);
    listView.setChoiceMode(getChoiceMode());
    listView.setOnItemClickListener(this);
    empty.setText(R.string.pig_list_empty);

    ImageButton manualInput = (ImageButton)view.findViewById(R.id.manual_tag_number);
    manualInput.setImageDrawable(new IconDrawable.Builder(getActivity(), Icons.FontAwesome.pencil_square_o).color(R.color.primary).build());
    manualInput.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showManualInput();
      }
    });
    manualInput.setOnLongClickListener(new ButtonLongClickListener());
    manualInput.setVisibility(View.VISIBLE);

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // A new connection is opened on every resume, so the list is reloaded whenever the fragment
    // comes back.
    queryable = Database.open();
    refreshAdapter();
    if (isScanEnabled()) {
      setInstruction(ScanHints.forPigList(getActivity()));
    }
  }

  @Override
  public void onPause() {
    queryable.close();
    queryable = null;
    super.onPause();
  }

  public void refreshAdapter() {
    if (queryable == null) {
      return;
    }
    if (query == null) {
      // Reachable only while resumed, so a missing query means setQuery was not called before
      // onResume.
      throw new IllegalStateException("Activity must set queryable before onResume.");
    }
    adapter.load(queryable, query);
  }

  @Override
  protected void handleTagInput(String tagNumber, boolean fromSearch) {
    // Tags are matched through a PigQuery derived from the list's own query, not through
    // DataAccess.pigs, so matches come from the query behind this list.
    PigQuery listQuery = new PigQuery(query.select("pigs", false, new String[]{"*"}));
    PigQuery.QueryResult result;
    if (fromSearch) {
      result = listQuery.searchTagNumber(tagNumber);
    } else {
      result = listQuery.findTagNumber(tagNumber);
    }
    // The branches match the neutering screen: a result that needs a lookup opens the lookup task,
    // several matches pause scanning behind a toast, and otherwise the single pig is opened or the
    // tag is treated as unknown.
    if (result.requiresLookup()) {
      ScanFeedback.play(3);
      new TagLookupTask(getActivity(), tagNumber, fromSearch).setListener(this).setResult(result).show();
    } else if (result.count() > 1) {
      pauseScanning();
      ScanFeedback.play(0);
      Toaster.show(getActivity(),
                fromSearch ? R.string.search_tag_multiple_results : R.string.scan_tag_multiple_results,
                2000,
                new DialogInterface.OnDismissListener() {
                  @Override
                  public void onDismiss(DialogInterface dialog) {
                    resumeScanning();
                  }
                });
    } else {
      Pig pig = result.getPig();
      if (pig != null) {
        openPig(pig, fromSearch);
      } else {
        handleUnknownTag(tagNumber, fromSearch);
      }
    }
  }

  /**
   * The default reports the match to the host; subclasses can override it.
   */
  protected void openPig(Pig pig, boolean fromSearch) {
    ((Callbacks)getActivity()).onPigTagged(this, pig, fromSearch);
  }

  protected void handleUnknownTag(String tagNumber, boolean fromSearch) {
    // The host decides first; scanning pauses until the toast is dismissed only when the host
    // returns false.
    if (!((Callbacks)getActivity()).onTagSearched(this, tagNumber, fromSearch)) {
      pauseScanning();
      ScanFeedback.play(0);
      Toaster.show(getActivity(),
                R.string.pig_tag_number_not_in_list,
                2000,
                new DialogInterface.OnDismissListener() {
                  @Override
                  public void onDismiss(DialogInterface dialog) {
                    resumeScanning();
                  }
                });
    }
  }

  @Override
  protected void handleTagInput(String data) {
    // Input with no source flag is handled as a search.
    handleTagInput(data, true);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    ((Callbacks)getActivity()).onPigClicked(this, (Pig) DataAccess.pigs.findById(id));
  }

  public void clearCheckedItems() {
    ListView listView = getListView();
    if (listView == null) {
      return;
    }
    // Unchecks each reported position whose value is true and leaves false entries alone.
    SparseBooleanArray checked = listView.getCheckedItemPositions();
    for (int i = 0; i < checked.size(); ++i) {
      if (checked.valueAt(i)) {
        listView.setItemChecked(checked.keyAt(i), false);
      }
    }
  }

  /**
   * Checks the first limit rows regardless of content; a limit of zero or less checks every row.
   */
  public int selectFirst(int limit) {
    return selectMatching(new RowMatcher() {
      @Override
      public void prepare(ListView listView, Cursor cursor) {
        // NO OP
      }

      @Override
      public boolean matches(ListView listView, Cursor cursor) {
        return true;
      }
    }, limit);
  }

  public int selectMales(int limit) {
    return selectMatching(new RowMatcher() {
      int sexColumn;

      @Override
      public void prepare(ListView listView, Cursor cursor) {
        // The column index is looked up once per pass; getColumnIndexOrThrow fails if the cursor
        // has no sex column.
        sexColumn = cursor.getColumnIndexOrThrow("sex");
      }

      @Override
      public boolean matches(ListView listView, Cursor cursor) {
        // Compares the stored string with "male"; the female matcher below differs only in the
        // value.
        return Equality.equal(cursor.getString(sexColumn), "male");
      }
    }, limit);
  }

  public int selectFemales(int limit) {
    return selectMatching(new RowMatcher() {
      int sexColumn;

      @Override
      public void prepare(ListView listView, Cursor cursor) {
        sexColumn = cursor.getColumnIndexOrThrow("sex");
      }

      @Override
      public boolean matches(ListView listView, Cursor cursor) {
        return Equality.equal(cursor.getString(sexColumn), "female");
      }
    }, limit);
  }

  /**
   * Returns -1 when there is no view; otherwise the number of rows checked.
   */
  public int selectMatching(RowMatcher matcher, int limit) {
    ListView listView = getListView();
    if (listView == null) {
      return -1;
    }
    Cursor cursor = adapter.getCursor();
    int count = 0;
    // Rows are counted from the ListView but read from the adapter's cursor, so both must describe
    // the same rows.
    int rows = listView.getCount();
    matcher.prepare(listView, cursor);
    int endAt = -1;
    for (int i = 0; i < rows; ++i) {
      cursor.moveToPosition(i);
      boolean selected = matcher.matches(listView, cursor);
      // Each visited row is set checked or unchecked, replacing any earlier selection up to the
      // row where the loop stops.
      listView.setItemChecked(i, selected);
      if (selected) {
        ++count;
        // Example: rows 0 to 4, rows 0, 2, 3 and 4 match, limit 2. Row 0 is checked, row 1
        // unchecked, row 2 checked; count reaches 2, so endAt is 2 and rows 3 and 4 are never
        // visited.
        if (limit > 0 && limit <= count) {
          endAt = i;
          break;
        }
      }
    }
    // Rows after endAt keep their earlier state, so any still checked, such as rows 3 and 4 in the
    // example, are cleared here; if the limit was never reached, the loop already covered every
    // row.
    if (endAt >= 0) {
      SparseBooleanArray checked = listView.getCheckedItemPositions();
      for (int i = 0; i < checked.size(); ++i) {
        int pos = checked.keyAt(i);
        if (pos > endAt && checked.valueAt(i)) {
          listView.setItemChecked(pos, false);
        }
      }
    }
    return count;
  }
}
